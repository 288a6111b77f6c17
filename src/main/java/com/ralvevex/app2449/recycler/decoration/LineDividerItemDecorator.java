/*
 * Reserves space under each item except the last and paints the divider drawable into that space,
 * across the list's width inside its padding.
 */
package com.ralvevex.app2449.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable below every item of a vertical list except the last.
 */
public class LineDividerItemDecorator extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public LineDividerItemDecorator(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
            // A drawable with no intrinsic height (0 or less) still gets a 1-pixel strip, and
            // onDraw uses the same rule, so the reserved space and the painted line match.
            outRect.bottom = mDivider.getIntrinsicHeight() > 0 ? mDivider.getIntrinsicHeight() : 1;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = mDivider.getIntrinsicHeight() > 0 ? mDivider.getIntrinsicHeight() : 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin puts the line just under the child's margin box, where the
            // offset from getItemOffsets begins.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + height);
            mDivider.draw(canvas);
        }
    }
}
