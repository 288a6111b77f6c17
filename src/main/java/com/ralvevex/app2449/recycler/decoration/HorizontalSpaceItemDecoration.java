package com.ralvevex.app2449.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds horizontal space around every item: half the gap on each side, so neighbours in a
 * horizontal list sit one full gap apart.
 */
public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 8;

    private final int mHalfSpace;

    public HorizontalSpaceItemDecoration(Context context) {
        // Cast to int before halving. At density 1.5, 8 dp gives 12 px and a half of 6. The list's
        // outer ends get only the half gap.
        mHalfSpace = (int) (SPACE_DP * context.getResources().getDisplayMetrics().density) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mHalfSpace;
        outRect.right = mHalfSpace;
    }
}
