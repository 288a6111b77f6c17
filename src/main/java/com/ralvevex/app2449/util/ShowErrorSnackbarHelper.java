/*
 * Shows an error snackbar that stays until the user acts. It has white text, an optional retry
 * action and no swipe-to-dismiss. The message is the string resource if one is given, otherwise
 * the raw message, otherwise a generic server-error string.
 */
package com.ralvevex.app2449.util;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ralvevex.app2449.R;

public class ShowErrorSnackbarHelper {

    public static void showSnackbar(@NonNull View rootView, @StringRes Integer resId, String errorMsg, View.OnClickListener onActionClickListener) {
        Snackbar snackbar =
                Snackbar.make(rootView, getErrorMsg(rootView.getContext(), resId, errorMsg), Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(Color.WHITE);
        // Without a listener the snackbar has no action and stays on screen, because its length is
        // indefinite.
        if (onActionClickListener != null) { //Snackbar with retry button.
            snackbar.setAction(R.string.TRY_AGAIN, onActionClickListener);
        }
        // snackbar_text is the message view inside the design library's snackbar layout.
        TextView snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarText.setTextColor(Color.WHITE);
        snackbar.show();
        // The listener runs once before the first draw and then removes itself. Only if the
        // snackbar sits in a CoordinatorLayout does it clear the layout behavior, which takes away
        // the swipe handling. Returning true lets that draw go ahead.
        preventSwipeToDismiss(snackbar);
    }

    private static void preventSwipeToDismiss(Snackbar snackbar) {
        snackbar.getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                snackbar.getView().getViewTreeObserver().removeOnPreDrawListener(this);
                if (snackbar.getView().getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.LayoutParams layoutParams =
                            (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
                    layoutParams.setBehavior(null);
                }
                return true;
            }
        });
    }

    private static String getErrorMsg(Context context, @StringRes Integer resId, String errorMsg) {
        String errorText;
        // A resource id wins even when errorMsg is also given.
        if (resId != null) {
            errorText = context.getString(resId);
        } else if (!Utils.isEmpty(errorMsg)) {
            errorText = errorMsg;
        } else {
            errorText = context.getString(R.string.ERROR_AN_INTERNAL_SERVER_ERROR);
        }
        return errorText;
    }
}
