/*
 * Category screen for the Blueberry style, using its own layout and cart menu plus a status bar
 * view that ToolbarInitializer styles along with the toolbar. The title is set again on every
 * resume from toolbarTitle.
 */
package com.ralvevex.app2449.fragment.shop.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.util.ToolbarInitializer;

import timber.log.Timber;

public class BlueberryShopCategoriesFragment extends BaseShopCategoriesFragment {

    @BindView(R.id.status_bar)
    View mStatusBar;

    /**
     * Opens the root level, with no parent category.
     */
    public static BlueberryShopCategoriesFragment newInstance() {
        return newInstance(null);
    }

    public static BlueberryShopCategoriesFragment newInstance(ShopCategoryModel parentCategory) {
        BlueberryShopCategoriesFragment fragment = new BlueberryShopCategoriesFragment();
        Bundle args = getArgumentsBundle(parentCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Runs after super, by which point the views are bound and mMenuController is set.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Setting the title in onResume means it is reapplied each time the fragment returns to
        // the foreground.
        mToolbar.setTitle(toolbarTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_categories_blueberry;
    }

    @Override
    public int getMenuLayoutId() {
        return R.menu.menu_blueberry_cart;
    }
}
