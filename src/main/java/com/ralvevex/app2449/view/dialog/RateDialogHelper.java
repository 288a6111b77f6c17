/*
 * Rating prompt built on BaseMarketingDialog with rating strings. Accepting marks the config as
 * rated and opens app rating through IntentUtils. Declining or cancelling clears the config's
 * till-rate counter. Callers construct it and call show().
 */
package com.ralvevex.app2449.view.dialog;

import android.content.Context;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.stat.MarketingPopupConfig;
import com.ralvevex.app2449.util.IntentUtils;

public class RateDialogHelper extends BaseMarketingDialog {

    /**
     * Passed to the base class as the tag for its click and cancel log lines.
     */
    private static final String TAG = RateDialogHelper.class.getSimpleName();

    public RateDialogHelper(Context context, MarketingPopupConfig marketingPopupConfig, int brandColor) {
        super(context, marketingPopupConfig, brandColor, TAG,
                R.string.RATE_DIALOG_MESSAGE, R.string.RATE_DIALOG_OK, R.string.RATE_DIALOG_CANCEL);
    }

    @Override
    protected void onPositiveButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        marketingPopupConfig.setIsRatedTrue();
        IntentUtils.openRateApp(context);
    }

    @Override
    protected void onNegativeButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        marketingPopupConfig.clearTillRateCounter();
    }
}
