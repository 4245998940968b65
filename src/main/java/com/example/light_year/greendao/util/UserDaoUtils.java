/*
 * Thin helpers over the generated UserDao. Each call fetches the DAO from the current session, so
 * the helpers work even before MyApp has opened the database.
 */
package com.example.light_year.greendao.util;

import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.gen.UserDao;

import java.util.List;

/**
 * Reads and writes the processed photos (User rows).
 */
public class UserDaoUtils {

    private UserDao dao() {
        return DaoManager.getInstance().getDaoSession().getUserDao();
    }

    /**
     * Stores a new row and returns its id.
     */
    public long insert(User user) {
        // greenDAO also writes the new id into user._id.
        return dao().insert(user);
    }

    public void update(User user) {
        // Matches the row by user._id, which must be set.
        dao().update(user);
    }

    /**
     * The row with this id, or null when there is none.
     */
    public User queryById(long id) {
        return dao().load(id);
    }

    /**
     * Every row, newest first.
     */
    public List<User> queryAll() {
        return dao().queryBuilder().orderDesc(UserDao.Properties._id).list();
    }

    public void deleteAll() {
        dao().deleteAll();
    }
}
