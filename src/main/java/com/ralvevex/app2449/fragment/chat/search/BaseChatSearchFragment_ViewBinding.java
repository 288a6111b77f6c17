/*
 * Binds the views and the string that BaseChatSearchFragment declares with ButterKnife
 * annotations, finding each one by id in the inflated layout, and clears the views again in
 * unbind. ButterKnife.bind in onCreateView creates this object. findRequiredViewAsType throws if a
 * view is missing or has the wrong type.
 */
package com.ralvevex.app2449.fragment.chat.search;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.view.AnimatedSearchView;
import com.ralvevex.app2449.view.PlaceholderView;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;
import com.google.android.gms.R;

public class BaseChatSearchFragment_ViewBinding implements Unbinder {

    private BaseChatSearchFragment target;

    @UiThread
    public BaseChatSearchFragment_ViewBinding(BaseChatSearchFragment target, View source) {
        // The target is kept so that unbind can clear its fields later.
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAnimatedSearchView = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.animated_search_view, "field 'mAnimatedSearchView'", AnimatedSearchView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
        target.mPlaceholder = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);
        
        Context context = source.getContext();
        // The string is looked up once through the context of the inflated view.
        target.mSearch = context.getResources().getString(com.ralvevex.app2449.R.string.SEARCH);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseChatSearchFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields are cleared; mSearch keeps its string.
        target.mToolbar = null;
        target.mAnimatedSearchView = null;
        target.mRefreshLayout = null;
        target.mRecycler = null;
        target.mPlaceholder = null;
    }
}
