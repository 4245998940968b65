/*
 * Builds random eight-digit ids from one shared Random.
 */
package com.example.light_year.utils;

import java.util.Random;

public class RandomIdUtil {

    private static final Random random = new Random();

    /**
     * A random number of eight digits.
     */
    public static String randomId() {
        // nextInt(90000000) gives 0 to 89999999, and adding 10000000 gives 10000000 to 99999999,
        // so there is never a leading zero.
        return String.valueOf(10000000 + random.nextInt(90000000));
    }
}
