package com.example.light_year.utils;

import java.util.UUID;

/**
 * Ids for requests.
 */
public class NumberUtils {

    /**
     * A random UUID without its dashes, 32 hex characters.
     */
    public static String getUUIDRandom() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
