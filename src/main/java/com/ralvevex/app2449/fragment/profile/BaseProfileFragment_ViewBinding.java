/*
 * Connects BaseProfileFragment's view fields to views found by id in the inflated layout, and
 * disconnects them on unbind. Construction looks up each required view and casts it to the field's
 * type; unbind clears the fields and can run only once.
 */
package com.ralvevex.app2449.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseProfileFragment_ViewBinding implements Unbinder {
    private BaseProfileFragment target;

    @UiThread
    public BaseProfileFragment_ViewBinding(BaseProfileFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type, so the layout must contain all five views.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", CoordinatorLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.profile_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseProfileFragment target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views of a destroyed layout.
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mContentContainer = null;
        target.mToolbar = null;
        target.mViewFlipper = null;
    }
}
