/*
 * Wires a BlueberryDrawerViewHolder to its layout. It looks up the text and badge views by id and
 * sets a debounced click listener on the container that calls onItemClicked. unbind reverses this,
 * nulling the holder's fields and removing the listener, and may run only once.
 */
package com.ralvevex.app2449.recycler.holder.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.NotificationBadgeView;

public class BlueberryDrawerViewHolder_ViewBinding implements Unbinder {
    private BlueberryDrawerViewHolder target;

    /**
     * Container view, held so unbind can detach its click listener.
     */
    private View view2131296501;

    @UiThread
    public BlueberryDrawerViewHolder_ViewBinding(final BlueberryDrawerViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the layout lacks the id or the view
        // has another type.
        target.mItem = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mItem'", TextView.class);
        target.mNotificationBadgeView = Utils.findRequiredViewAsType(source, R.id.notification_badge_view, "field 'mNotificationBadgeView'", NotificationBadgeView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.container, "method 'onItemClicked'");
        view2131296501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlueberryDrawerViewHolder target = this.target;
        // A null target marks this binding as already cleared, so a second unbind throws instead
        // of touching null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItem = null;
        target.mNotificationBadgeView = null;

        // Removing the listener drops the anonymous class's reference to the holder, so the
        // container view no longer keeps the holder reachable.
        view2131296501.setOnClickListener(null);
        view2131296501 = null;
    }
}
