/*
 * Shows a shop category's products in a two-column grid, with a toolbar and status-bar background
 * set up by ToolbarInitializer. It supplies what BaseProductListFragment asks for: the layout
 * manager, title handling, and the layout and menu resources. The grid manager is built in
 * onCreate, so getLayoutManager and findLastCompletelyVisibleItemPosition depend on onCreate
 * having run.
 */
package com.ralvevex.app2449.fragment.shop.productlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.google.android.gms.R;

import timber.log.Timber;

public class BlueberryProductListFragment extends BaseProductListFragment {

    /**
     * Number of grid columns, so positions 0 and 1 fill the first row and position 5 lands in the
     * third row, right column.
     */
    private static final int SPAN_COUNT = 2;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(com.ralvevex.app2449.R.id.status_bar_background)
    View mStatusBar;

    private GridLayoutManager mLayoutManager;

    public static BlueberryProductListFragment newInstance(ShopCategoryModel categoryModel) {
        BlueberryProductListFragment fragment = new BlueberryProductListFragment();
        fragment.setArguments(getCategoryArgumentsBundle(categoryModel));
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Override
    protected int findLastCompletelyVisibleItemPosition() {
        // Reports the last item that is at least partly on screen, and that is the value the base
        // class reads here.
        return mLayoutManager.findLastVisibleItemPosition();
    }

    @Override
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in a field initializer because getContext() is only available
        // once the fragment is attached; until then getLayoutManager returns null.
        mLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        String title = toolbarTitle();
        // A null or empty title is skipped, leaving whatever title the toolbar already shows.
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
    }

    @Override
    public int getLayoutId() {
        return com.ralvevex.app2449.R.layout.fragment_product_list_blueberry;
    }

    @Override
    protected int getMenuLayoutId() {
        return com.ralvevex.app2449.R.menu.menu_blueberry_product_list;
    }
}
