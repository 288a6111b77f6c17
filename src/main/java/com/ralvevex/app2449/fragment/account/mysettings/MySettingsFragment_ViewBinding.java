/*
 * Connects MySettingsFragment's annotated fields to views in the inflated layout, wires the save
 * button's click handler and loads the title string. The constructor looks up each view by id,
 * failing when a required one is missing or has the wrong type. It keeps the save view so unbind
 * can detach its listener. unbind nulls every view field and throws if called a second time.
 */
package com.ralvevex.app2449.fragment.account.mysettings;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.view.cpb.CircularProgressButton;
import com.google.android.gms.R;

public class MySettingsFragment_ViewBinding implements Unbinder {

    private MySettingsFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View mSaveAccountView;

    @UiThread
    public MySettingsFragment_ViewBinding(final MySettingsFragment target, View source) {
        this.target = target;

        View view;
        target.mStatusBar = Utils.findRequiredView(source, com.ralvevex.app2449.R.id.status_bar_placeholder, "field 'mStatusBar'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mContentContainer = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
        target.mNotificationCheck = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.notification_check, "field 'mNotificationCheck'", AppCompatCheckBox.class);
        target.mLanguageSpinner = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.language_spinner, "field 'mLanguageSpinner'", Spinner.class);
        target.mCurrencyLabel = Utils.findRequiredView(source, com.ralvevex.app2449.R.id.currency_label, "field 'mCurrencyLabel'");
        target.mCurrencySpinner = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.currency_spinner, "field 'mCurrencySpinner'", Spinner.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.settings_swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // One lookup serves both the field and the click handler, so the failure message names
        // both.
        view = Utils.findRequiredView(source, com.ralvevex.app2449.R.id.save_account, "field 'mSaveAccountButton' and method 'onSaveAccountClicked'");
        target.mSaveAccountButton = Utils.castView(view, com.ralvevex.app2449.R.id.save_account, "field 'mSaveAccountButton'", CircularProgressButton.class);
        mSaveAccountView = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double
        // tap calls onSaveAccountClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveAccountClicked();
            }
        });
        // The title string is loaded from resources rather than from a view, so it needs no view
        // id.
        Resources res = source.getContext().getResources();
        target.mTitle = res.getString(com.ralvevex.app2449.R.string.MY_SETTINGS);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySettingsFragment target = this.target;
        // Because target is cleared right after this check, a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.mToolbar = null;
        target.mContentContainer = null;
        target.mNotificationCheck = null;
        target.mLanguageSpinner = null;
        target.mCurrencyLabel = null;
        target.mCurrencySpinner = null;
        target.mRefreshLayout = null;
        target.mSaveAccountButton = null;

        // Detaching the listener stops a late click from reaching a fragment whose fields are now
        // null.
        mSaveAccountView.setOnClickListener(null);
        mSaveAccountView = null;
    }
}
