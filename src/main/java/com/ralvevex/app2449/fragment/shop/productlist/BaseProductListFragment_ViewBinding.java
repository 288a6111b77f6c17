/*
 * Butter Knife binding for BaseProductListFragment. The constructor finds the refresh layout, the
 * list and the placeholder by id in the inflated root and assigns them to the fragment's fields.
 * The fragment keeps this object as the Unbinder returned by ButterKnife.bind and calls unbind in
 * onDestroyView, which sets the fields back to null.
 */
package com.ralvevex.app2449.fragment.shop.productlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.BrandPlaceholderView;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the base product list's refresh layout, list and placeholder, and clears them on unbind.
 */
public class BaseProductListFragment_ViewBinding implements Unbinder {
    private BaseProductListFragment target;

    @UiThread
    public BaseProductListFragment_ViewBinding(BaseProductListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
        target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", BrandPlaceholderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseProductListFragment target = this.target;
        // The target field doubles as the bound flag: null means unbind already ran, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecycler = null;
        target.mPlaceholder = null;
    }
}
