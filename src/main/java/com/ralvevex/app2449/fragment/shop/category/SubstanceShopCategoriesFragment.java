/*
 * Category screen for the Substance style, using its own layout and cart menu. It writes the title
 * into a SubstanceToolbarLayout once, when the view is created, and then has ToolbarInitializer
 * set up that layout together with the shared toolbar.
 */
package com.ralvevex.app2449.fragment.shop.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceShopCategoriesFragment extends BaseShopCategoriesFragment {

    @BindView(R.id.substance_toolbar)
    SubstanceToolbarLayout mSubstanceToolbar;

    /**
     * Opens the root level, with no parent category.
     */
    public static SubstanceShopCategoriesFragment newInstance() {
        return newInstance(null);
    }

    public static SubstanceShopCategoriesFragment newInstance(ShopCategoryModel parentCategory) {
        SubstanceShopCategoriesFragment fragment = new SubstanceShopCategoriesFragment();
        Bundle args = getArgumentsBundle(parentCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate already sets this flag, so the menu callbacks run either way.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated has read the parent name from the arguments, which
        // toolbarTitle needs; unlike the Blueberry screen, the title is not set again on resume.
        setToolbarTitle(toolbarTitle());
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_categories_substance;
    }

    @Override
    public int getMenuLayoutId() {
        return R.menu.menu_substance_cart;
    }

    /**
     * Package-private, so only code in this package can retitle the Substance toolbar.
     */
    void setToolbarTitle(String title) {
        mSubstanceToolbar.setTitle(title);
    }
}
