/*
 * Clips its drawing to a rounded rectangle the size of the view before the image is drawn.
 */
package com.example.light_year.view.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose corners are rounded (radius 12 dp).
 */
public class RadiusImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final float radius;

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels: at density 3 the radius is 36 px.
        radius = 12 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the clip follows size changes.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore keep the clip from applying to whatever is drawn afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
