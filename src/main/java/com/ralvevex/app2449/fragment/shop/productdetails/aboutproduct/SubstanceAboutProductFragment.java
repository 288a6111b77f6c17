/*
 * Variant of the about-product screen that uses the substance layout and cart menu. Here a
 * SubstanceToolbarLayout shows the title next to a separate Toolbar. newInstance packs the entries
 * into arguments. onViewInflated captures both toolbar views, and the base onViewCreated sets the
 * title and fills the list. ToolbarInitializer then configures both views with the menu
 * controller.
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
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

import java.util.List;

public class SubstanceAboutProductFragment extends BaseAboutProductFragment {

    private SubstanceToolbarLayout mSubstanceToolbar;
    private Toolbar mToolbar;

    public static SubstanceAboutProductFragment newInstance(List<Description> models) {
        SubstanceAboutProductFragment fragment = new SubstanceAboutProductFragment();
        fragment.setArguments(getArgumentsBundle(models));
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so the title is already on the substance toolbar and the list is
        // filled before the toolbars are configured.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    protected void onViewInflated(View rootView) {
        mSubstanceToolbar = (SubstanceToolbarLayout) rootView.findViewById(R.id.substance_toolbar);
        // Both views are found during onCreateView, before the base onViewCreated needs
        // mSubstanceToolbar for setTitle.
        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
    }

    @Override
    protected void setTitle(String title) {
        // The title goes to the SubstanceToolbarLayout, not the plain Toolbar that is passed
        // alongside it to ToolbarInitializer.
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_substance_about_product;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_substance_cart;
    }
}
