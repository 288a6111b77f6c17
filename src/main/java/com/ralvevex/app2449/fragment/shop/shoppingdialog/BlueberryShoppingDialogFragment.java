/*
 * Blueberry-styled shopping dialog, created with an empty argument bundle, that supplies its own
 * layout.
 */
package com.ralvevex.app2449.fragment.shop.shoppingdialog;

import android.os.Bundle;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.ColorButtonHelper;

public class BlueberryShoppingDialogFragment extends BaseShoppingDialogFragment {

    public static BlueberryShoppingDialogFragment newInstance() {

        Bundle args = new Bundle();

        BlueberryShoppingDialogFragment fragment = new BlueberryShoppingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initButton() {
        // Both buttons get the same simple style in the MenuController's brand color, which needs
        // onAttach to have run.
        ColorButtonHelper.setColorSimpleButton(mMenuController.getBrandColor(), mContinueShoppingBtn, mGoToCartBtn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_blueberry_shopping_dialog_fragment;
    }
}
