/*
 * Blueberry-styled purchase history list. It differs from the base only in the layout it inflates,
 * and newInstance attaches an empty arguments bundle.
 */
package com.ralvevex.app2449.fragment.history.mypurchaselist;

import android.os.Bundle;

import com.ralvevex.app2449.R;

public class BlueberryMyPurchaseListFragment extends BaseMyPurchaseListFragment {

    public static BlueberryMyPurchaseListFragment newInstance() {
        BlueberryMyPurchaseListFragment fragment = new BlueberryMyPurchaseListFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_recycler_layout_blueberry;
    }
}
