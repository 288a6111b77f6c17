/*
 * Draws a numbered circle followed by a short line, both in the colour given to the constructor.
 * The circle's drawable is kept in a field so setStepSelected can refill it in place with that
 * colour and turn the number white; the class has no call that brings back the unfilled look.
 */
package com.ralvevex.app2449.view.questions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One numbered step of the questions progress row: a circle with the step number followed by a
 * divider line; a selected (completed) step is filled with the brand colour.
 */
public class StepView extends LinearLayout {

    private final int mBrandColor;
    private final TextView mNumberView;
    private final View mDividerView;
    private final GradientDrawable mCircle = new GradientDrawable();

    public StepView(Context context, int brandColor) {
        super(context);
        mBrandColor = brandColor;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 28 dp in pixels; the ring and the line are size/14 thick, e.g. an 84 px circle with 6 px
        // strokes at density 3.
        int size = (int) (28 * getResources().getDisplayMetrics().density);

        mCircle.setShape(GradientDrawable.OVAL);
        mCircle.setStroke(size / 14, brandColor);
        mCircle.setColor(Color.WHITE);
        mNumberView = new TextView(context);
        mNumberView.setGravity(Gravity.CENTER);
        mNumberView.setTextColor(brandColor);
        mNumberView.setBackground(mCircle);
        addView(mNumberView, new LayoutParams(size, size));

        mDividerView = new View(context);
        mDividerView.setBackgroundColor(brandColor);
        // The line is exactly as long as the circle is wide.
        addView(mDividerView, new LayoutParams(size, size / 14));
    }

    public void setStepNumber(int number) {
        mNumberView.setText(String.valueOf(number));
    }

    public void setDividerVisibility(boolean visible) {
        mDividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStepSelected() {
        mCircle.setColor(mBrandColor);
        mNumberView.setTextColor(Color.WHITE);
    }
}
