/*
 * Finishes a successful purchase or booking: both go to the home page, offer the rate dialog and
 * show a success toast, and a purchase also empties the product cart first.
 */
package com.ralvevex.app2449.activity.menu;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

public class PaymentCompletionHelper {
    public static void onPurchaseCompleted(MenuController menuController) {
        // Only purchases empty the cart; bookings never touch it.
        menuController.getProductCartManager().clear();
        goHomeWithMessage(menuController, R.string.PURCHASE_COMPLETED);
    }

    public static void onBookingCompleted(MenuController menuController) {
        goHomeWithMessage(menuController, R.string.BOOKING_CONFIRMED);
    }

    private static void goHomeWithMessage(MenuController menuController, @StringRes int textId) {
        // The toast is shown after both navigation calls, on the same activity.
        menuController.getNavigationController().goHomePage();
        menuController.getNavigationController().attemptShowRateDialog();
        ShowToastHelper.show(menuController.getActivity(), textId, ToastType.SUCCESS);
    }
}
