/*
 * Rotates through a list of lines on one TextView. setList loads the lines and shows the first.
 * startScroll arms a repeating Runnable, but only when there are at least two lines. Each run
 * advances the index with wraparound, sets the text and starts a slide-in animation. Attaching to
 * and detaching from a window resume and stop the timer, so it runs only while the view is in a
 * window.
 */
package com.example.light_year.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice that scrolls up through its lines, one every three seconds, and starts over
 * after the last.
 */
public class ScrollTextView extends TextView {

    private static final long INTERVAL = 3000;
    private static final long SLIDE = 500;

    private final List<String> list = new ArrayList<>();
    private int index;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With three lines the index runs 1, 2, 0, 1, because the modulo wraps back to the
            // first line.
            index = (index + 1) % list.size();
            showLine();
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setList(List<String> lines) {
        list.clear();
        list.addAll(lines);
        index = 0;
        if (!list.isEmpty()) {
            setText(list.get(0));
        }
    }

    public void startScroll() {
        // Removing any pending run first keeps repeated calls from stacking a second timer.
        removeCallbacks(next);
        scrolling = list.size() > 1;
        if (scrolling) {
            postDelayed(next, INTERVAL);
        }
    }

    private void showLine() {
        setText(list.get(index));
        // The new line slides in from below.
        TranslateAnimation slideIn = new TranslateAnimation(0, 0, getHeight(), 0);
        slideIn.setDuration(SLIDE);
        startAnimation(slideIn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer resumes only if startScroll armed it, and the full interval restarts from the
        // moment of attaching.
        if (scrolling) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
