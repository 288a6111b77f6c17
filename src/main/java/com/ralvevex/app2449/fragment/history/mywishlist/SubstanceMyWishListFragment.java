/*
 * Wish list screen that uses its own layout and adds a line divider between rows once the base
 * class has built the list.
 */
package com.ralvevex.app2449.fragment.history.mywishlist;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.recycler.decoration.LineDividerItemDecorator;

public class SubstanceMyWishListFragment extends BaseMyWishListFragment {

    public static SubstanceMyWishListFragment newInstance() {
        return new SubstanceMyWishListFragment();
    }

    @Override
    protected void initRecycler() {
        super.initRecycler();
        // Runs after super.initRecycler, so mRecycler already has its layout manager and adapter
        // when the decoration is added.
        Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.recycler_profile_line_divider);
        mRecycler.addItemDecoration(new LineDividerItemDecorator(dividerDrawable));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_wish_substance;
    }
}
