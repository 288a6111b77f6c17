/*
 * Connects a SearchResultViewHolder to its row. It finds the logo, name and toggle views, sends
 * toggle clicks to onInstallClicked through a debouncing listener, and loads both install-state
 * drawables. It keeps its own reference to the toggle view so that unbind can remove the listener
 * after clearing the holder's fields.
 */
package com.ralvevex.app2449.recycler.holder.store;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class SearchResultViewHolder_ViewBinding implements Unbinder {

    private SearchResultViewHolder target;

    /**
     * Held apart from the holder's field because unbind sets target.mInstallStateIv to null but
     * must still detach the click listener.
     */
    private View installStateView;

    @UiThread
    public SearchResultViewHolder_ViewBinding(final SearchResultViewHolder target, View source) {
        this.target = target;

        target.mAppLogoIv = Utils.findRequiredViewAsType(source, R.id.search_app_logo_iv, "field 'mAppLogoIv'", ImageView.class);
        target.mAppNameTv = Utils.findRequiredViewAsType(source, R.id.search_app_name_tv, "field 'mAppNameTv'", TextView.class);

        // The lookup is split into findRequiredView and castView so the raw view can receive the
        // listener; either step throws if the id is missing or the type is wrong.
        View installStateIv = Utils.findRequiredView(source, R.id.install_state_iv, "field 'mInstallStateIv' and method 'onInstallClicked'");
        target.mInstallStateIv = Utils.castView(installStateIv, R.id.install_state_iv, "field 'mInstallStateIv'", ImageView.class);
        installStateView = installStateIv;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
        // finished with the first one.
        installStateIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInstallClicked();
            }
        });

        Context context = source.getContext();
        target.mAppNotInstalledDrawable = ContextCompat.getDrawable(context, R.drawable.ic_install_app);
        target.mAppInstalledDrawable = ContextCompat.getDrawable(context, R.drawable.ic_installed_app);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchResultViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAppLogoIv = null;
        target.mAppNameTv = null;
        target.mInstallStateIv = null;

        // Detaching the listener here stops a later click from calling into the unbound holder.
        installStateView.setOnClickListener(null);
        installStateView = null;
    }

}
