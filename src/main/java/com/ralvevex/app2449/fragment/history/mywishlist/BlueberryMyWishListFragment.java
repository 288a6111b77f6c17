/*
 * Wish list screen that uses the blueberry swipe layout and adds nothing to the shared base
 * behavior.
 */
package com.ralvevex.app2449.fragment.history.mywishlist;

import com.ralvevex.app2449.R;

public class BlueberryMyWishListFragment extends BaseMyWishListFragment {

    public static BlueberryMyWishListFragment newInstance() {
        return new BlueberryMyWishListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipable_layout_blueberry;
    }
}
