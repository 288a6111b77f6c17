/*
 * Substance-styled purchase history list. Only the inflated layout differs from the base, and
 * newInstance sets an empty arguments bundle.
 */
package com.ralvevex.app2449.fragment.history.mypurchaselist;

import android.os.Bundle;

import com.ralvevex.app2449.R;

public class SubstanceMyPurchaseListFragment extends BaseMyPurchaseListFragment {

    public static SubstanceMyPurchaseListFragment newInstance() {
        SubstanceMyPurchaseListFragment fragment = new SubstanceMyPurchaseListFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_recycler_layout_substance;
    }
}
