/*
 * Connects a BaseShopCategoriesFragment to its inflated layout by finding the toolbar, refresh
 * layout, recycler and placeholder by id and assigning them to the fragment's fields, and also
 * loads the SHOP_CATEGORIES string into mTitle. unbind clears the four view fields but leaves
 * mTitle in place. It can run only once per binding, since the target reference is cleared on the
 * first call.
 */
package com.ralvevex.app2449.fragment.shop.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.view.BrandPlaceholderView;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;
import com.google.android.gms.R;

public class BaseShopCategoriesFragment_ViewBinding implements Unbinder {
    private BaseShopCategoriesFragment target;

    @UiThread
    public BaseShopCategoriesFragment_ViewBinding(BaseShopCategoriesFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view has a different
        // type, so every subclass layout must contain all four views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
        target.mPlaceholder = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.empty_placeholder, "field 'mPlaceholder'", BrandPlaceholderView.class);
        target.mTitle = source.getContext().getResources().getString(com.ralvevex.app2449.R.string.SHOP_CATEGORIES);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseShopCategoriesFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRefreshLayout = null;
        target.mRecycler = null;
        target.mPlaceholder = null;
    }
}
