/*
 * A plain holder whose one public field callers set and read directly.
 */
package com.example.light_year.gromore.holder;

import android.widget.FrameLayout;

/**
 * Holds the container an express feed ad's rendered view goes into.
 */
public class ExpressAdViewHolder {
    public FrameLayout mAdContainerView;
}
