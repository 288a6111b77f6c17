/*
 * Shows a short Toasty toast whose style is picked by ToastType. The resource-id overload resolves
 * the text and hands it to the string overload.
 */
package com.ralvevex.app2449.util.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ShowToastHelper {
    public static void show(Context context, String message, ToastType type) {
        // Every ToastType value has a case here, and each toast uses LENGTH_SHORT.
        switch (type) {
            case SIMPLE:
                Toasty.normal(context, message, Toast.LENGTH_SHORT).show();
                break;
            case ERROR:
                Toasty.error(context, message, Toast.LENGTH_SHORT, true).show();
                break;
            case SUCCESS:
                Toasty.success(context, message, Toast.LENGTH_SHORT, true).show();
                break;
            case INFO:
                Toasty.info(context, message, Toast.LENGTH_SHORT, true).show();
                break;
        }
    }

    public static void show(Context context, @StringRes int messageId, ToastType type) {
        // With a null context this overload does nothing. The string overload has no such check.
        if (context != null) {
            show(context, context.getString(messageId), type);
        }
    }
}
