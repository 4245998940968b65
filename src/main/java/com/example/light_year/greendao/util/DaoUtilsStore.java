/*
 * A single shared store whose one UserDaoUtils is made along with it, so every caller works
 * through the same helper.
 */
package com.example.light_year.greendao.util;

/**
 * Hands out the database helpers of each table.
 */
public class DaoUtilsStore {

    private static final DaoUtilsStore INSTANCE = new DaoUtilsStore();

    private final UserDaoUtils userDaoUtils = new UserDaoUtils();

    private DaoUtilsStore() {
    }

    public static DaoUtilsStore getInstance() {
        return INSTANCE;
    }

    public UserDaoUtils getUserDaoUtils() {
        return userDaoUtils;
    }
}
