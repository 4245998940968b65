/*
 * Holds two process-wide statics: the application context, set in onCreate where the database is
 * also opened, and a name-keyed registry of activities that destroyActivity finishes together.
 */
package com.example.light_year.apps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.example.light_year.greendao.util.DaoManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The application. Keeps the application context for helpers that take none, and the screens
 * that are closed together once a flow moves on.
 */
public class MyApp extends Application {

    /**
     * Null until onCreate runs.
     */
    private static Context context;

    /**
     * Insertion-ordered, so screens finish in the order they were first registered, with one entry
     * per name.
     */
    private static final Map<String, Activity> destroyMap = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DaoManager.getInstance().init(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Registers a screen under a name, replacing the one registered before under that name, to be
     * finished by the next destroyActivity call.
     */
    public static void addDestroyActivity(Activity activity, String name) {
        destroyMap.put(name, activity);
    }

    /**
     * Finishes every registered screen and forgets them.
     */
    public static void destroyActivity() {
        for (Activity activity : destroyMap.values()) {
            activity.finish();
        }
        // Cleared after finishing, so a later call cannot finish the same screens again.
        destroyMap.clear();
    }
}
