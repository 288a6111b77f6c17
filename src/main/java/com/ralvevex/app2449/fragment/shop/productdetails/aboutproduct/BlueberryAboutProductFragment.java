/*
 * Variant of the about-product screen that uses the blueberry layout and cart menu with a plain
 * toolbar and a status bar view. newInstance packs the entries into arguments. onViewInflated
 * captures the toolbar and status bar, and the base onViewCreated sets the title on that toolbar
 * and fills the list. Both views are then passed, with the menu controller, to ToolbarInitializer.
 */
package com.ralvevex.app2449.fragment.shop.productdetails.aboutproduct;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Description;
import com.ralvevex.app2449.util.ToolbarInitializer;

import java.util.List;

public class BlueberryAboutProductFragment extends BaseAboutProductFragment {

    private View mStatusBar;
    private Toolbar mToolbar;

    public static BlueberryAboutProductFragment newInstance(List<Description> models) {
        BlueberryAboutProductFragment fragment = new BlueberryAboutProductFragment();
        fragment.setArguments(getArgumentsBundle(models));
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the toolbar already carries its title and mMenuController has been
        // set by onAttach.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }

    @Override
    protected void onViewInflated(View rootView) {
        mStatusBar = rootView.findViewById(R.id.status_bar);
        // Looked up during onCreateView rather than in onViewCreated, because the base
        // onViewCreated calls setTitle on this toolbar before returning.
        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
    }

    @Override
    protected void setTitle(String title) {
        // The title goes straight onto the plain Toolbar captured in onViewInflated.
        mToolbar.setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blueberry_about_product;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_blueberry_cart;
    }
}
