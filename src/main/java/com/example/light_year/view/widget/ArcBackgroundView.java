/*
 * Fills the view with a solid colour whose top edge is a downward curve instead of a straight
 * line. The curve depth comes from the arcTopHeight attribute, read once at construction.
 * onMeasure caches the size, and onDraw rebuilds the path from these values on every draw.
 */
package com.example.light_year.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.example.light_year.R;

public class ArcBackgroundView extends View {

    private Paint paint;
    private Path mPath;
    private int mWidth;
    private int mHeight;
    private int color;

    // 弧形 最高点距离顶部距离
    private int mArcImageViewTopHeight;

    public ArcBackgroundView(Context context) {
        this(context, null);
    }

    public ArcBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ArcBackgroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, context);
    }

    private void setColor(int color) {
        this.color = color;
    }

    private void init(AttributeSet attrs, Context context) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArcBackgroundView);
        // 获取自定义属性 和 默认属性
        mArcImageViewTopHeight = array.getDimensionPixelOffset(R.styleable.ArcBackgroundView_arcTopHeight, 0);
        // The TypedArray is recycled as soon as the one attribute is read, before the paint is set
        // up.
        array.recycle();
        mPath = new Path();
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setColor(context.getResources().getColor(R.color.mine_bg_color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The raw spec sizes are cached for onDraw whatever the spec mode, so the path follows the
        // size the parent offered.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        mPath.moveTo(0, 0); // 起始点
        // A quadratic curve passes halfway to its control point, so doubling the control Y puts
        // the arc's lowest point exactly arcTopHeight below the top. For example, 40px gives
        // control point (w/2, 80), and the arc bottoms out at y = 40.
        mPath.quadTo(mWidth / 2, mArcImageViewTopHeight * 2, mWidth, 0);
        // From the top-right end of the arc, the path runs down the right side, across the bottom
        // and back up the left. This leaves the area above the curve unpainted.
        mPath.lineTo(mWidth, mHeight);
        mPath.lineTo(0, mHeight);
        mPath.lineTo(0, 0);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }
}
