/*
 * Finds the card and the recycler in the inflated layout and assigns them to the fragment's
 * fields. A missing id or a view of the wrong type fails at this point. unbind clears both fields
 * once.
 */
package com.ralvevex.app2449.fragment.history.myloyalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class MyLoyaltyFragment_ViewBinding implements Unbinder {

    private MyLoyaltyFragment mTarget;

    @UiThread
    public MyLoyaltyFragment_ViewBinding(MyLoyaltyFragment target, View source) {
        mTarget = target;

        target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLoyaltyFragment target = mTarget;
        // mTarget is set to null on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        mTarget = null;

        target.mCard = null;
        target.mRecycler = null;
    }

}
