/*
 * Substance-styled shopping dialog, created with an empty argument bundle, whose buttons are
 * styled by the main template.
 */
package com.ralvevex.app2449.fragment.shop.shoppingdialog;

import android.os.Bundle;

import com.ralvevex.app2449.R;

public class SubstanceShoppingDialogFragment extends BaseShoppingDialogFragment {

    public static SubstanceShoppingDialogFragment newInstance() {

        Bundle args = new Bundle();

        SubstanceShoppingDialogFragment fragment = new SubstanceShoppingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initButton() {
        mMenuController.getBrandGradient();
        // The main template styles continue-shopping as a regular button and go-to-cart as a
        // stroke button; both calls need the MenuController set in onAttach.
        mMenuController.getMainTemplate().initButton(mContinueShoppingBtn, mMenuController);
        mMenuController.getMainTemplate().initStrokeButton(mGoToCartBtn, mMenuController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_substance_shopping_dialog_fragment;
    }
}
