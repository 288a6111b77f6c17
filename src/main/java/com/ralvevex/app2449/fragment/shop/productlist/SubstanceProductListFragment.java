/*
 * Shows a shop category's products as a single vertical list under a SubstanceToolbarLayout. It
 * gives BaseProductListFragment a linear layout manager and the layout and menu resources. Titles
 * go to the custom toolbar rather than the plain Toolbar. The title is set once when the view is
 * created, from toolbarTitle(), before ToolbarInitializer wires both toolbars.
 */
package com.ralvevex.app2449.fragment.shop.productlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceProductListFragment extends BaseProductListFragment {

    @BindView(R.id.substance_toolbar)
    SubstanceToolbarLayout mSubstanceToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private LinearLayoutManager mLayoutManager;

    public static SubstanceProductListFragment newInstance(ShopCategoryModel categoryModel) {
        SubstanceProductListFragment fragment = new SubstanceProductListFragment();
        fragment.setArguments(getCategoryArgumentsBundle(categoryModel));
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Override
    protected int findLastCompletelyVisibleItemPosition() {
        // Only an item fully on screen counts here; a partly visible last row is not reported.
        return mLayoutManager.findLastCompletelyVisibleItemPosition();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in so the fragment's options menu callbacks run.
        setHasOptionsMenu(true);
        // Built once per fragment instance, and getLayoutManager returns null before this point.
        mLayoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the title unconditionally, so a null or empty toolbarTitle() is passed through as
        // is.
        setTitle(toolbarTitle());
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    public void setTitle(String title) {
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_list_substance;
    }

    @Override
    protected int getMenuLayoutId() {
        return R.menu.menu_substance_product_list;
    }
}
