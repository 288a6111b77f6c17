/*
 * Draws a row of dots for the adapter of the attached RecyclerView. The caller attaches the list,
 * then reports the selected position as scrolling settles, and every change redraws. onDraw shows
 * a window of at most five dots centred on the selection. The window is clamped to the list ends.
 * The outer dots are drawn at half size when more items lie beyond them.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots for a paging RecyclerView: the selected item's dot is drawn full size and in the
 * strong colour; at most five dots are shown, sliding along as the selection moves.
 */
public class IndefinitePagerIndicator extends View {

    private static final int MAX_VISIBLE_DOTS = 5;

    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView mRecyclerView;
    /**
     * Not checked against the item count; a position past the end is simply not drawn as selected.
     */
    private int mSelectedPosition;
    private float mDotRadius;

    public IndefinitePagerIndicator(Context context) {
        super(context);
        init();
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDotRadius = 3 * getResources().getDisplayMetrics().density;
        mSelectedPaint.setColor(Color.DKGRAY);
        mDotPaint.setColor(Color.LTGRAY);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        invalidate();
    }

    public void onScrolledRecyclerStateChanged(int position) {
        // NO_POSITION can arrive while no item is settled; ignoring it keeps the last real
        // selection.
        if (position != RecyclerView.NO_POSITION) {
            mSelectedPosition = position;
            invalidate();
        }
    }

    public void resetState() {
        mSelectedPosition = 0;
        invalidate();
    }

    private int itemCount() {
        // Zero when nothing is attached or the list has no adapter yet, which makes onDraw draw
        // nothing.
        return mRecyclerView == null || mRecyclerView.getAdapter() == null ? 0 : mRecyclerView.getAdapter().getItemCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        // With zero or one item there is nothing to page through, so no dots are drawn.
        if (count <= 1) {
            return;
        }
        int visible = Math.min(count, MAX_VISIBLE_DOTS);
        // Centres the window on the selection and clamps it to the list. With 10 items, selection
        // 7 gives 7 - 2 = 5 and the limit 10 - 5 = 5, so dots 5 to 9 show with the selection in
        // the middle. Selection 9 also gives 5, and selection 0 gives -2, which is clamped to 0.
        int first = Math.max(0, Math.min(mSelectedPosition - visible / 2, count - visible));
        float spacing = mDotRadius * 4;
        // Dots are four radii apart, and the row is centred horizontally.
        float startX = getWidth() / 2f - spacing * (visible - 1) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < visible; i++) {
            int position = first + i;
            boolean selected = position == mSelectedPosition;
            // With 10 items and first = 5, the left dot is an edge because items 0 to 4 are
            // hidden. The right dot is not, because 5 + 5 is not below 10.
            boolean edge = (i == 0 && first > 0) || (i == visible - 1 && first + visible < count);
            float radius = edge ? mDotRadius / 2 : mDotRadius;
            canvas.drawCircle(startX + i * spacing, cy, radius, selected ? mSelectedPaint : mDotPaint);
        }
    }
}
