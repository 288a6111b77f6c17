/*
 * Looks up the eight views of the purchase layout and assigns them to the base fragment's fields,
 * then loads the title string. A missing id or a view of the wrong type fails during construction.
 * unbind sets only the view fields to null, so mTitle keeps its string. A second unbind throws.
 */
package com.ralvevex.app2449.fragment.history.mypurchaseinfo;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseMyPurchaseInfoFragment_ViewBinding implements Unbinder {

    private BaseMyPurchaseInfoFragment mTarget;

    @UiThread
    public BaseMyPurchaseInfoFragment_ViewBinding(BaseMyPurchaseInfoFragment target, View source) {
        mTarget = target;

        // Every listed id must exist in whatever layout the subclass returns from getLayoutId.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPurchaseId = Utils.findRequiredViewAsType(source, R.id.purchase_id, "field 'mPurchaseId'", TextView.class);
        target.mPurchaseDate = Utils.findRequiredViewAsType(source, R.id.purchase_date, "field 'mPurchaseDate'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.purchase_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.purchase_total_price, "field 'mTotalPrice'", TextView.class);
        target.mShippingPrice = Utils.findRequiredViewAsType(source, R.id.shipping_price, "field 'mShippingPrice'", TextView.class);
        target.mDiscountAmount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'mDiscountAmount'", TextView.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);

        // The title is read through the inflated view's context, so it follows that context's
        // resource configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        // mTitle is filled here, before onResume passes it to setToolbarTitle.
        target.mTitle = res.getString(R.string.YOUR_PURCHASE_TITLE);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMyPurchaseInfoFragment target = mTarget;
        // mTarget is cleared on the first call, so calling unbind again lands here and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        mTarget = null;

        target.mToolbar = null;
        target.mPurchaseId = null;
        target.mPurchaseDate = null;
        target.mRecycler = null;
        target.mTotalPrice = null;
        target.mShippingPrice = null;
        target.mDiscountAmount = null;
        // mTitle is left untouched because it is a string, not a view.
        target.mViewFlipper = null;
    }

}
