/*
 * Connects the four view fields of BaseMyAppointmentListFragment to views found by id and type in
 * the inflated layout, and later disconnects them. The constructor requires each view to be
 * present. unbind nulls the fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.ralvevex.app2449.fragment.history.myappointmentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseMyAppointmentListFragment_ViewBinding implements Unbinder {

    private BaseMyAppointmentListFragment target;

    @UiThread
    public BaseMyAppointmentListFragment_ViewBinding(BaseMyAppointmentListFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
        target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMyAppointmentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any repeated unbind fail at the null check above.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRoot = null;
        target.mCard = null;
        target.mRecycler = null;
    }
}
