/*
 * Checks the dialog that asks a signed-in user for missing contact details before a purchase. The
 * server serves a profile whose phone number is an empty string, so confirming the purchase shows
 * PersonalInfoSetterDialogFragment with only the phone field. An invalid value gets the validation
 * error and sends nothing. A valid one is sent to the contact info endpoint, the purchase Create
 * request follows, and the stored account has the new number.
 */
package com.ralvevex.app2449.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.account.personalinfosetter.PersonalInfoSetterDialogFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal info dialog: a signed-in user with no phone confirms a purchase. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @After
    public void tearDown() throws Exception {
        ShopScreens.release(mApp);
        mServer.stop();
    }

    private StandInServer.Received request(String path) {
        // Returns the first recorded request with that path, or null when there is none.
        return mServer.requests().stream().filter(r -> r.path.equals(path)).findFirst().orElse(null);
    }

    /** Only the missing phone is asked; a bad one is refused, a good one is sent and the purchase goes on. */
    @Test
    public void missingPhoneIsAskedSentAndPurchaseGoesOn() throws Exception {
        // The profile's quoted phone number is replaced with an empty string.
        mServer = AppRunner.startServer("GET/api/Client/AppProfile.json", "\"+972 50 555 0100\"", "\"\"");
        ShopScreens.checkoutSignedIn(mApp, mServer);
        ShopScreens.click(mApp, R.id.confirm_purchase_button);
        DialogFragment info = (DialogFragment) mApp.shownFragment().getChildFragmentManager()
                .findFragmentByTag(PersonalInfoSetterDialogFragment.TAG);
        Dialog dialog = info.getDialog();
        assertTrue(dialog.isShowing());
        // Name and email are present in the profile, so their fields stay hidden.
        assertFalse(dialog.findViewById(R.id.first_name_edit).isShown());
        assertFalse(dialog.findViewById(R.id.email_edit).isShown());
        assertTrue(dialog.findViewById(R.id.phone_edit).isShown());

        ((TextView) dialog.findViewById(R.id.phone_edit)).setText("phone");
        // The done view is clicked through the ShopScreens helper that takes a parent view and an
        // id.
        ShopScreens.click(mApp, dialog.findViewById(R.id.done), R.id.done);
        // The field's error must be exactly the WRONG_PHONE_NUMBER_VALIDATION string.
        assertEquals(mApp.activity().getString(R.string.WRONG_PHONE_NUMBER_VALIDATION),
                String.valueOf(((TextView) dialog.findViewById(R.id.phone_edit)).getError()));
        // After the invalid value, no contact info request may have been sent.
        assertNull(request("/api/Client/ContactInfo"));

        ((TextView) dialog.findViewById(R.id.phone_edit)).setText("+972501234567");
        ShopScreens.click(mApp, dialog.findViewById(R.id.done), R.id.done);
        // The purchase must continue to the Create request once the valid number is accepted.
        assertTrue(mApp.runUntil(() -> request("/api/v2/Purchase/Create") != null, 10000));
        // The request body contains only the phoneNumber field.
        assertEquals("{\"phoneNumber\":\"+972501234567\"}", request("/api/Client/ContactInfo").body);
        // The account the app restores must already hold the new number.
        assertEquals("+972501234567", ((MenuActivity) mApp.activity()).getAccountManager().restoreAccount().phoneNumber());
    }
}
