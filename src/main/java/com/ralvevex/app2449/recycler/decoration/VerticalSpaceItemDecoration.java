/*
 * Leaves a 10 dp gap, converted to pixels with the screen density, under each item except the
 * last.
 */
package com.ralvevex.app2449.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds a vertical gap below every item but the last, e.g. between feed cards.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 10;

    private final int mSpace;

    public VerticalSpaceItemDecoration(Context context) {
        // At density 2.0 the gap is 20 px; the cast truncates, so at density 1.33 the 13.3 becomes
        // 13 px.
        mSpace = (int) (SPACE_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != state.getItemCount() - 1) {
            outRect.bottom = mSpace;
        }
    }
}
