/*
 * Wires a SubstanceDrawerViewHolder to its layout. It assigns the icon, text and badge views found
 * by id and gives the container a debounced listener that calls onItemClicked. unbind nulls those
 * fields and removes the listener. A second unbind call throws.
 */
package com.ralvevex.app2449.recycler.holder.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.NotificationBadgeView;

public class SubstanceDrawerViewHolder_ViewBinding implements Unbinder {
    private SubstanceDrawerViewHolder target;

    /**
     * Container view, kept so the click listener can be removed in unbind.
     */
    private View view2131296501;

    @UiThread
    public SubstanceDrawerViewHolder_ViewBinding(final SubstanceDrawerViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is absent or the view's type
        // differs from the field's.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mItem = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mItem'", TextView.class);
        target.mNotificationBadgeView = Utils.findRequiredViewAsType(source, R.id.notification_badge_view, "field 'mNotificationBadgeView'", NotificationBadgeView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.container, "method 'onItemClicked'");
        view2131296501 = view;
        // Debouncing drops a click that comes too soon after another, so one tap does not run the
        // item's action twice.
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
        SubstanceDrawerViewHolder target = this.target;
        // Clearing target here makes this check fail on any later unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mItem = null;
        target.mNotificationBadgeView = null;

        // Detaching the listener releases its captured reference to the holder.
        view2131296501.setOnClickListener(null);
        view2131296501 = null;
    }
}
