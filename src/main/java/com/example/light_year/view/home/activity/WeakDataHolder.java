/*
 * Keeps the latest source and result path strings in static weak references, so each stored string
 * may be cleared by the garbage collector once nothing else holds it.
 */
package com.example.light_year.view.home.activity;

import java.lang.ref.WeakReference;

/**
 * Holds the source and result paths of the photo being processed, for the screens that follow,
 * without keeping them alive.
 */
public class WeakDataHolder {

    private static WeakReference<String> path = new WeakReference<>(null);
    private static WeakReference<String> resultPath = new WeakReference<>(null);

    public static void setPath(String value) {
        path = new WeakReference<>(value);
    }

    public static void setResultPath(String value) {
        resultPath = new WeakReference<>(value);
    }
}
