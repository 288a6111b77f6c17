/*
 * Binding in ButterKnife's generated style for the share dialog. The constructor finds the three
 * required views in the inflated layout, writes them into the dialog's fields and gives both
 * buttons debounced click listeners that call the dialog's click handlers. unbind clears those
 * fields and listeners again and may run only once.
 */
package com.ralvevex.app2449.fragment.about.aboutus.shareappdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class ShareAppDialogFragment_ViewBinding implements Unbinder {

    private ShareAppDialogFragment target;
    private View viewShareLink;
    private View viewShareQR;

    @UiThread
    public ShareAppDialogFragment_ViewBinding(final ShareAppDialogFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, using the quoted description, if the id is missing or has
        // the wrong type.
        target.mSharedImageView = Utils.findRequiredViewAsType(source, R.id.shared_qr_iv, "field 'mSharedImageView'", ImageView.class);
        // One lookup serves both the button field and its click handler, so the error description
        // names both.
        View view = Utils.findRequiredView(source, R.id.share_only_text_btn, "field 'mShareTextButton' and method 'onShareLinkButtonClicked'");
        target.mShareTextButton = Utils.castView(view, R.id.share_only_text_btn, "field 'mShareTextButton'", Button.class);
        this.viewShareLink = view;
        // DebouncingOnClickListener drops a repeated click that comes before the previous one has
        // been processed, so a double tap does not dismiss or post twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareLinkButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qr_code_btn, "field 'mShareQRButton' and method 'onShareQRCodeButtonClicked'");
        target.mShareQRButton = Utils.castView(view, R.id.share_qr_code_btn, "field 'mShareQRButton'", Button.class);
        this.viewShareQR = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareQRCodeButtonClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareAppDialogFragment target = this.target;
        // A second unbind fails, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSharedImageView = null;
        target.mShareTextButton = null;
        target.mShareQRButton = null;

        // Removing the listeners drops their references to the dialog, which the anonymous classes
        // hold through target.
        this.viewShareLink.setOnClickListener(null);
        this.viewShareLink = null;
        this.viewShareQR.setOnClickListener(null);
        this.viewShareQR = null;
    }
}
