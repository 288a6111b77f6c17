/*
 * Share prompt built on BaseMarketingDialog with sharing strings. Accepting marks the config as
 * shared and starts a share-text intent carrying the given URL. Declining or cancelling calls
 * doubleShareTimeThreshold on the config.
 */
package com.ralvevex.app2449.view.dialog;

import android.content.Context;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.stat.MarketingPopupConfig;
import com.ralvevex.app2449.util.IntentUtils;

public class ShareDialogHelper extends BaseMarketingDialog {

    private static final String TAG = ShareDialogHelper.class.getSimpleName();
    /**
     * Kept here because the base class passes only the context and config to the hooks, so the
     * positive hook reads the URL from this field.
     */
    private final String mShareUrl;

    public ShareDialogHelper(Context context, MarketingPopupConfig marketingPopupConfig, int brandColor, String shareUrl) {
        super(context, marketingPopupConfig, brandColor, TAG,
                R.string.SHARE_DIALOG_MESSAGE, R.string.SHARE_DIALOG_OK, R.string.SHARE_DIALOG_CANCEL);
        mShareUrl = shareUrl;
    }

    @Override
    protected void onPositiveButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        marketingPopupConfig.setIsSharedTrue();
        IntentUtils.startShareTextIntent(context, mShareUrl);
    }

    @Override
    protected void onNegativeButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        marketingPopupConfig.doubleShareTimeThreshold();
    }
}
