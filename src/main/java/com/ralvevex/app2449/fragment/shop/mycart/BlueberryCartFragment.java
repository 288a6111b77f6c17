/*
 * Cart variant with a plain toolbar, a status-bar view and a separate empty container. The factory
 * stores the cart in the arguments. The base class inflates this layout and calls onViewInflated
 * to find the three views, and the toolbar is set up once the base view setup has finished.
 */
package com.ralvevex.app2449.fragment.shop.mycart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.google.android.gms.R;

import java.util.List;

public class BlueberryCartFragment extends BaseCartFragment {
    private View mStatusBar;
    private Toolbar mToolbar;
    private View mEmptyContainer;

    public static BlueberryCartFragment newInstance(List<ProductModel> cart) {
        BlueberryCartFragment blueberryCartFragment = new BlueberryCartFragment();
        blueberryCartFragment.setArguments(getArgumentsBundle(cart));
        return blueberryCartFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup, so the views and mMenuController are already in place.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }

    @Override
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return com.ralvevex.app2449.R.layout.fragment_blueberry_cart;
    }

    @Override
    protected void onViewInflated(View view) {
        mStatusBar = view.findViewById(com.ralvevex.app2449.R.id.statusbar);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mEmptyContainer = view.findViewById(com.ralvevex.app2449.R.id.empty_container);
    }

    /**
     * Hides checkout and shows the empty container; nothing in this class reverses it.
     */
    @Override
    protected void showEmptyView() {
        mCheckout.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.VISIBLE);
    }
}
