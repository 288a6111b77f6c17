package com.ralvevex.app2449.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the Substance booking card rows: a gap before the first card and after every card,
 * so the row starts and ends with the same margin as between cards.
 */
public class BookingSubstanceSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 12;

    private final int mSpace;

    public BookingSubstanceSpaceItemDecoration(Context context) {
        // Example: at density 2.0 the 12 dp gap is 24 px.
        mSpace = (int) (SPACE_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the first card gets a left gap. Every card gets a right one, so both ends match the
        // gap between cards.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = mSpace;
        }
        outRect.right = mSpace;
    }
}
