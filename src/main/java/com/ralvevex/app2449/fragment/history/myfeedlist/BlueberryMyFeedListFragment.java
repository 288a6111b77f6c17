/*
 * Variant of the feed list that uses the blueberry swipe layout and vertical spacing between rows.
 */
package com.ralvevex.app2449.fragment.history.myfeedlist;

import android.support.v7.widget.RecyclerView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.recycler.decoration.VerticalSpaceItemDecoration;

public class BlueberryMyFeedListFragment extends BaseMyFeedListFragment {

    public static BlueberryMyFeedListFragment newInstance() {
        return new BlueberryMyFeedListFragment();
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Spacing is built from the current context, so this is only called once the fragment is
        // attached.
        return new VerticalSpaceItemDecoration(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipable_layout_blueberry;
    }
}
