/*
 * Mirrors a ViewPager as a row of 8 dp dots. setViewPager subscribes to page changes and rebuilds
 * the dots from the adapter count, and each selection change repaints every dot. The current dot
 * gets a copy of the selected drawable if one is set, or a solid white circle if not, and the
 * other dots get half-transparent white circles. The dot count is read only in setViewPager.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per page of a ViewPager; the current page's dot uses the selected drawable.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager mViewPager;
    private Drawable mSelectedDrawable;
    /**
     * 8 dp in pixels, also used for the spacing: each dot has half its size as margin on each
     * side. At density 3 that gives 24 px dots spaced 24 px apart.
     */
    private int mDotSize;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mDotSize = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setSelectedIndicatorDrawable(Drawable selectedDrawable) {
        mSelectedDrawable = selectedDrawable;
        if (mViewPager != null) {
            updateSelection(mViewPager.getCurrentItem());
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Unsubscribes from the previous pager so it can no longer repaint these dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        createDots();
    }

    private void createDots() {
        removeAllViews();
        // With no adapter there are no dots.
        int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(mDotSize, mDotSize);
            lp.setMargins(mDotSize / 2, 0, mDotSize / 2, 0);
            addView(dot, lp);
        }
        updateSelection(mViewPager.getCurrentItem());
    }

    private void updateSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            if (i == position && mSelectedDrawable != null) {
                // Copies the drawable through its constant state, so the dot gets its own mutable
                // instance instead of sharing the caller's. A drawable without a constant state is
                // used directly.
                dot.setBackground(mSelectedDrawable.getConstantState() != null
                        ? mSelectedDrawable.getConstantState().newDrawable().mutate() : mSelectedDrawable);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                // Alpha 0x80 makes the other pages' dots roughly half-opaque white.
                circle.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
                dot.setBackground(circle);
            }
        }
    }
}
