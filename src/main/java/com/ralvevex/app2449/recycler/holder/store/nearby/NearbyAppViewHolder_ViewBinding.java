/*
 * Wires a NearbyAppViewHolder to its row layout. The constructor looks up the three required views
 * by id and type and loads both install-state drawables from the row's context. unbind later nulls
 * the view fields and releases the holder, and it may run only once per binding.
 */
package com.ralvevex.app2449.recycler.holder.store.nearby;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class NearbyAppViewHolder_ViewBinding implements Unbinder {
    private NearbyAppViewHolder target;

    @UiThread
    public NearbyAppViewHolder_ViewBinding(NearbyAppViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, naming
        // the field in its message.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mInstall = Utils.findRequiredViewAsType(source, R.id.install, "field 'mInstall'", ImageView.class);
        Context context = source.getContext();
        target.mInstalledImage = ContextCompat.getDrawable(context, R.drawable.ic_installed_app);
        target.mInstallImage = ContextCompat.getDrawable(context, R.drawable.ic_install_app);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyAppViewHolder target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mTitle = null;
        target.mInstall = null;
    }
}
