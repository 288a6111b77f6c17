/*
 * Connects the fragment's three view fields to views found by id in the inflated root, and clears
 * them again on unbind. The constructor runs on the UI thread, and each id must be present in the
 * layout with the stated view type. unbind drops the target first, so a second call is detected.
 */
package com.ralvevex.app2449.fragment.history.mywishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseMyWishListFragment_ViewBinding implements Unbinder {

    private BaseMyWishListFragment mTarget;

    @UiThread
    public BaseMyWishListFragment_ViewBinding(BaseMyWishListFragment target, View source) {
        mTarget = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.non_empty_card_list_root, "field 'mRoot'", FrameLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.my_wish_list_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMyWishListFragment target = mTarget;
        if (target == null) {
            // mTarget is set to null on the first call, so unbinding twice fails here instead of
            // silently passing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        mTarget = null;

        target.mRefreshLayout = null;
        target.mRoot = null;
        target.mRecycler = null;
    }
}
