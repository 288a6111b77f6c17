/*
 * Blueberry variant of the ingredients list. It supplies its own layout and cart menu, and finds a
 * status bar and a toolbar in onViewInflated. After the base setup it initialises those views and
 * colours the add-to-cart button with the brand colour. The toolbar also receives the title set by
 * the base class in onResume.
 */
package com.ralvevex.app2449.fragment.shop.subproduct;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.util.ColorButtonHelper;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.google.android.gms.R;

public class BlueberryIngredientsListFragment extends BaseIngredientsListFragment {
    public static final String TAG = "BlueberryIngredientsListFragment";

    private View mStatusBar;
    private Toolbar mToolbar;

    @Override
    protected void onViewInflated(View view) {
        // These ids come from the imported com.google.android.gms.R, while the layout and menu ids
        // below use the app's R by full name.
        mStatusBar = view.findViewById(R.id.status_bar);
        mToolbar = view.findViewById(R.id.toolbar);
    }

    @Override
    protected void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    /**
     * The product goes into the arguments bundle through the base helper, where the base
     * onViewCreated reads it.
     */
    public static BlueberryIngredientsListFragment newInstance(ProductModel product) {
        BlueberryIngredientsListFragment fragment = new BlueberryIngredientsListFragment();
        fragment.setArguments(getArgumentsBundle(product));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs first, so the base setup (arguments, recycler, counter, click listener) is
        // done before the toolbar and the button are styled.
        super.onViewCreated(view, savedInstanceState);
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        ColorButtonHelper.setColorSimpleButton(mMenuController.getBrandColor(), mAddToCartButton);
    }

    @Override
    protected int getLayoutId() {
        return com.ralvevex.app2449.R.layout.fragment_blueberry_ingredients_list_fragment;
    }

    @Override
    protected int getMenuLayoutId() {
        return com.ralvevex.app2449.R.menu.menu_blueberry_cart;
    }
}
