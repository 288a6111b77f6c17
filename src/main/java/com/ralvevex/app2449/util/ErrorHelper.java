/*
 * Shows an error toast from whichever message source is present.
 */
package com.ralvevex.app2449.util;

import android.content.Context;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

public class ErrorHelper {

    /**
     * Shows one error toast, preferring the string resource messageId, then a non-empty
     * errorMessage, and otherwise the generic internal server error string.
     */
    public static void showToast(Context context, Integer messageId, String errorMessage) {
        if (messageId != null) {
            ShowToastHelper.show(context, messageId, ToastType.ERROR);
        } else {
            if (!Utils.isEmpty(errorMessage)) {
                ShowToastHelper.show(context, errorMessage, ToastType.ERROR);
            } else {
                ShowToastHelper.show(context, R.string.ERROR_AN_INTERNAL_SERVER_ERROR, ToastType.ERROR);
            }
        }
    }
}
