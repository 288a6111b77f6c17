/*
 * Fills and clears the loyalty holder's view fields. The constructor, reached from
 * ButterKnife.bind in the holder, finds each required TextView in the row by id and assigns it.
 * unbind nulls those fields and drops the holder reference, and may run once per binder.
 */
package com.ralvevex.app2449.recycler.holder.loyalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class ProfileLoyaltyViewHolder_ViewBinding implements Unbinder {
    private ProfileLoyaltyViewHolder target;

    /**
     * UI thread only; findRequiredViewAsType throws with the quoted field name if a view is absent
     * or not a TextView.
     */
    @UiThread
    public ProfileLoyaltyViewHolder_ViewBinding(ProfileLoyaltyViewHolder target, View source) {
        this.target = target;

        target.mLoyaltyDescriptionView = Utils.findRequiredViewAsType(source, R.id.loyalty_description, "field 'mLoyaltyDescriptionView'", TextView.class);
        target.mLoyaltyValueView = Utils.findRequiredViewAsType(source, R.id.loyalty_value, "field 'mLoyaltyValueView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileLoyaltyViewHolder target = this.target;
        // Because target is cleared just after this check, a second unbind fails here instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoyaltyDescriptionView = null;
        target.mLoyaltyValueView = null;
    }
}
