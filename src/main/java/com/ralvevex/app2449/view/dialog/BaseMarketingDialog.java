/*
 * Shows a two-button alert dialog whose content is a MarketingDialogView tinted with a brand
 * color, and passes the user's choice to two abstract hooks that subclasses implement. The
 * constructor only stores its arguments, and show() builds a new dialog on each call. A positive
 * click runs onPositiveButtonClicked and then dismisses the dialog. A negative click and a cancel
 * (back press or touch outside) both run onNegativeButtonClicked, so a subclass treats a cancel
 * the same as a refusal. Both hooks receive the context and config given at construction.
 */
package com.ralvevex.app2449.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.stat.MarketingPopupConfig;

import timber.log.Timber;

public abstract class BaseMarketingDialog {

    private final Context mContext;
    private final MarketingPopupConfig mMarketingPopupConfig;
    private final int mBrandColor;
    private final String mLogTag;

    @StringRes
    private final int mDialogMessageId;

    @StringRes
    private final int mPositiveButtonTextId;

    @StringRes
    private final int mNegativeButtonTextId;

    public BaseMarketingDialog(Context context, MarketingPopupConfig marketingPopupConfig, int brandColor, String logTag,
                               @StringRes int dialogMessageId, @StringRes int positiveButtonTextId, @StringRes int negativeButtonTextId) {
        mContext = context;
        mMarketingPopupConfig = marketingPopupConfig;
        mBrandColor = brandColor;
        mLogTag = logTag;
        mDialogMessageId = dialogMessageId;
        mPositiveButtonTextId = positiveButtonTextId;
        mNegativeButtonTextId = negativeButtonTextId;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        MarketingDialogView view = new MarketingDialogView(mContext, mBrandColor);
        view.setMessage(mDialogMessageId);
        builder.setView(view);

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Timber.d(mLogTag, "onCancel");
                onNegativeButtonClicked(mContext, mMarketingPopupConfig);
            }
        });

        // The click listeners below capture this final reference, which lets each click dismiss
        // the dialog it belongs to.
        final AlertDialog dialog = builder.create();
        // The animation style goes on the created dialog's window before show(), so it applies
        // from the first appearance.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        view.setPositiveButton(mPositiveButtonTextId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d(mLogTag, "onClick, positive");
                onPositiveButtonClicked(mContext, mMarketingPopupConfig);
                // dismiss() does not fire the cancel listener, so each click runs exactly one hook
                // and never also the negative hook.
                dialog.dismiss();
            }
        });

        view.setNegativeButton(mNegativeButtonTextId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d(mLogTag, "onClick, negative");
                onNegativeButtonClicked(mContext, mMarketingPopupConfig);
                dialog.dismiss();
            }
        });
    }

    /**
     * Called for a negative-button click and also when the dialog is cancelled.
     */
    protected abstract void onNegativeButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig);

    protected abstract void onPositiveButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig);
}
