/*
 * Decides whether a feedback request needs the stored account profile first. A signed-in user with
 * no first name or no phone number gets the template's name and phone dialog, and everyone else
 * goes straight to the callback.
 */
package com.ralvevex.app2449.fragment.account.usernamephonesetter

import android.support.v4.app.FragmentManager
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.util.Utils

object UserDataPopupHelper {

    // Asks a signed-in user for name and phone first if either is missing; otherwise sends the request directly
    fun showEnterUserDataPopupIfNecessary(feedMessage: String, menuController: MenuController,
                                          fragmentManager: FragmentManager, makeRequestCallback: MakeRequestCallback) {
        if (menuController.getAccountManager().isAccountExist()) {
            val account = menuController.getAccountManager().restoreAccount()
            // Both values must be non-empty, so a missing phone number alone is enough to show the
            // dialog.
            if (!Utils.isEmpty(account.firstName()) && !Utils.isEmpty(account.phoneNumber())) {
                makeRequestCallback.makeRequest(feedMessage)
            } else {
                // In this branch the callback is not invoked, and feedMessage is not passed on to
                // the dialog.
                menuController.getMainTemplate().createUserNamePhonePopup()
                        .show(fragmentManager, BaseUserDataInputDialog.TAG)
            }
        } else {
            // Users without an account are never asked for their details.
            makeRequestCallback.makeRequest(feedMessage)
        }
    }
}
