/*
 * A VideoView whose size comes only from its layout and never from the video.
 */
package com.example.light_year.view.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the space its layout gives it, whatever the video's aspect.
 */
public class IVideoView extends VideoView {

    public IVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the size of an exact or at-most spec and 0 for an
        // unspecified one, so the video's own size never counts.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
