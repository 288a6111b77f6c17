package com.ralvevex.app2449.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import timber.log.Timber;

/**
 * Month calendar whose days with events are marked (selected; several at once) and whose header
 * and day texts can use fonts from the assets.
 */
public class EventCalendarView extends MaterialCalendarView {

    private Typeface mHeaderTypeface;
    private Typeface mTextTypeface;

    public EventCalendarView(Context context) {
        this(context, null);
    }

    public EventCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Multiple selection lets every day with an event stay marked at the same time.
        setSelectionMode(SELECTION_MODE_MULTIPLE);
    }

    public void setHeaderTextTypeFace(String assetPath) {
        mHeaderTypeface = loadTypeface(assetPath);
        // requestLayout leads to onLayout, which is where the font is actually applied.
        requestLayout();
    }

    public void setTextTypeFace(String assetPath) {
        mTextTypeface = loadTypeface(assetPath);
        requestLayout();
    }

    private Typeface loadTypeface(String assetPath) {
        try {
            return Typeface.createFromAsset(getContext().getAssets(), assetPath);
        } catch (RuntimeException e) {
            Timber.e(e, "Font not found: %s", assetPath);
            return null;
        }
    }

    /**
     * Month pages are created while paging, so the fonts are applied again on every layout pass.
     * The first text found is the month title in the top bar.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A one-element array is a flag shared across the recursion. The walk is depth-first in
        // child order, so only the first TextView gets the header font.
        applyTypefaces(this, new boolean[]{true});
    }

    private void applyTypefaces(View view, boolean[] isHeader) {
        if (view instanceof TextView) {
            Typeface typeface = isHeader[0] ? mHeaderTypeface : mTextTypeface;
            // The flag is cleared even when the header font is null, so no other text ever takes
            // the header slot.
            isHeader[0] = false;
            // Setting the font only when it differs stops each layout pass from re-applying it to
            // every day text.
            if (typeface != null && ((TextView) view).getTypeface() != typeface) {
                ((TextView) view).setTypeface(typeface);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypefaces(group.getChildAt(i), isHeader);
            }
        }
    }
}
