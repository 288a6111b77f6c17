/*
 * RecyclerView that trades visibility with an outside empty view. When the adapter has no items
 * the empty view shows and the list hides, and otherwise it is the reverse.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewWithEmptyPlaceholder extends RecyclerView {

    private View mEmptyView;

    /**
     * Only onChanged is overridden, and the other AdapterDataObserver callbacks do nothing by
     * default. So only full data-set change notifications update the swap, not item range inserts
     * or removes.
     */
    private AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            // Does nothing until both an adapter and an empty view are set.
            if (adapter != null && mEmptyView != null) {
                if (adapter.getItemCount() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    RecyclerViewWithEmptyPlaceholder.this.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    RecyclerViewWithEmptyPlaceholder.this.setVisibility(View.VISIBLE);
                }
            }
        }

    };

    public RecyclerViewWithEmptyPlaceholder(Context context) {
        super(context);
    }

    public RecyclerViewWithEmptyPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithEmptyPlaceholder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        // Runs the check once right away so the visibility matches the new adapter. setEmptyView
        // does not run it, so set the empty view before the adapter.
        mEmptyObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

}
