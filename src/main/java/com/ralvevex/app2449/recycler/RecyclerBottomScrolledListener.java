/*
 * Watches a RecyclerView's scrolling and calls a callback once the last item is on screen. The
 * linear layout manager passed at construction supplies the visible-item counts, and the callback
 * is run from every scroll event while that condition holds.
 */
package com.ralvevex.app2449.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerBottomScrolledListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager mLayoutManager;
    private final BottomScrolledListener mListener;

    public RecyclerBottomScrolledListener(LinearLayoutManager layoutManager, BottomScrolledListener listener) {
        mLayoutManager = layoutManager;
        mListener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = mLayoutManager.getChildCount();
        int totalItemCount = mLayoutManager.getItemCount();
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

        // The sum reaching the item count means the last adapter item is visible, e.g. 5 children
        // from position 15 with 20 items gives 20 >= 20; the direction in dx/dy is ignored.
        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
            mListener.onScrolled();
        }
    }

    public interface BottomScrolledListener {
        void onScrolled();
    }
}
