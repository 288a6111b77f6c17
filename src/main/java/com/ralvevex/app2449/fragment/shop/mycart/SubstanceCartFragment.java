/*
 * Cart variant with a custom toolbar layout and a view flipper that holds the list and the empty
 * page. The factory stores the cart in the arguments. The base class inflates this layout and
 * calls onViewInflated, and the toolbar is set up once the base onViewCreated has finished.
 */
package com.ralvevex.app2449.fragment.shop.mycart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ViewFlipper;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

import java.util.List;

public class SubstanceCartFragment extends BaseCartFragment {

    private SubstanceToolbarLayout mSubstanceToolbar;
    private Toolbar mToolbar;
    private ViewFlipper mViewFlipper;

    public static SubstanceCartFragment newInstance(List<ProductModel> cart) {
        SubstanceCartFragment substanceCartFragment = new SubstanceCartFragment();
        substanceCartFragment.setArguments(getArgumentsBundle(cart));
        return substanceCartFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup, so mMenuController and the looked-up views are ready.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    protected void setTitle(String title) {
        // The title goes to the custom toolbar layout, not to the plain toolbar.
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_substance_cart;
    }

    @Override
    protected void onViewInflated(View view) {
        mSubstanceToolbar = (SubstanceToolbarLayout) view.findViewById(R.id.substance_toolbar);
        // This id comes from the Google Play services R class, unlike the app's own ids above and
        // below.
        mToolbar = (Toolbar) view.findViewById(com.google.android.gms.R.id.toolbar);
        mViewFlipper = (ViewFlipper) view.findViewById(R.id.cart_view_flipper);
    }

    @Override
    protected void showEmptyView() {
        // Checkout is hidden before the flipper changes page; nothing in this class shows it
        // again.
        mCheckout.setVisibility(View.GONE);
        // The empty page is child 1; this method is reached on every resume and update with an
        // empty cart, so it shows that child rather than stepping to the next one.
        mViewFlipper.setDisplayedChild(1);
    }
}
