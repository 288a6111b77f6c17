/*
 * Substance variant of the ingredients list. It supplies its own layout and cart menu, and finds a
 * SubstanceToolbarLayout and a plain Toolbar after inflation. Titles go to the
 * SubstanceToolbarLayout. After the base setup, it initialises both toolbars and gives the
 * add-to-cart button a background built from the brand gradient.
 */
package com.ralvevex.app2449.fragment.shop.subproduct;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceIngredientsListFragment extends BaseIngredientsListFragment {
    private SubstanceToolbarLayout mSubstanceToolbar;
    private Toolbar mToolbar;

    @Override
    protected void onViewInflated(View view) {
        mSubstanceToolbar = view.findViewById(R.id.substance_toolbar);
        // The Toolbar id comes from com.google.android.gms.R, while the substance toolbar id comes
        // from the app's R.
        mToolbar = view.findViewById(com.google.android.gms.R.id.toolbar);
    }

    @Override
    protected void setToolbarTitle(String title) {
        mSubstanceToolbar.setTitle(title);
    }

    /**
     * Like the other variants, the product goes through the base class's arguments bundle, where
     * onViewCreated reads it back.
     */
    public static SubstanceIngredientsListFragment newInstance(ProductModel product) {
        SubstanceIngredientsListFragment fragment = new SubstanceIngredientsListFragment();
        fragment.setArguments(getArgumentsBundle(product));
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate already sets this flag, so calling it again here changes nothing.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so mMenuController and both toolbar fields are already set by
        // onAttach and onViewInflated.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
        // This replaces the button's background, using the current resources and the brand
        // gradient from the controller.
        mAddToCartButton.setBackground(ButtonStyleFactoryKt
                .substanceButtonBg(getResources(), mMenuController.getBrandGradient()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_substance_ingredients_list_fragment;
    }

    @Override
    protected int getMenuLayoutId() {
        return R.menu.menu_substance_cart;
    }
}
