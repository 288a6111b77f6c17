/*
 * Variant of the feed list that uses the substance profile layout and a drawable line divider
 * between rows.
 */
package com.ralvevex.app2449.fragment.history.myfeedlist;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.recycler.decoration.LineDividerItemDecorator;

public class SubstanceMyFeedListFragment extends BaseMyFeedListFragment {

    public static SubstanceMyFeedListFragment newInstance() {
        return new SubstanceMyFeedListFragment();
    }
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The divider drawable is looked up from the current context, so this needs the fragment
        // to be attached.
        return new LineDividerItemDecorator(ContextCompat.getDrawable(getContext(),
                R.drawable.recycler_substance_feed_line_divider));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_feed_layout_substance;
    }
}
