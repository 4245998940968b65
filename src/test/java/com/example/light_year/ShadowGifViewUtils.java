/*
 * Makes both replaced static methods of pl.droidsonroids.gif.GifViewUtils always return false,
 * whatever view, resource id or URI they are given.
 */
package com.example.light_year;

import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable's native library can't load under Robolectric: declining to handle a GIF
 * makes GifImageView show it as a plain ImageView.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean background, int resId) {
        return false;
    }

    @Implementation
    protected static boolean setGifImageUri(ImageView imageView, Uri uri) {
        return false;
    }
}
