/*
 * Signs in on the default Blueberry data and opens My profile and its edit screen. It checks that
 * the account's first name and phone are filled in, then saves a new first name and checks the
 * toast and the request body.
 */
package com.ralvevex.app2449.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Edit profile from the signed-in user's profile: the account's values shown, a change saved. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final AccountScreen mScreen = new AccountScreen(mApp);

    @After
    public void tearDown() throws Exception {
        mScreen.release();
        mServer.stop();
    }

    @Test
    public void editProfileShowsAccountAndSavesChange() throws Exception {
        mServer = PlatformServer.startDefault();
        mScreen.launchMenu(mServer);
        mScreen.openSignIn();
        mScreen.signIn();
        // Once signed in, My profile opens the profile instead of asking the user to sign up.
        mScreen.chooseDrawerItem("My profile");
        mScreen.click(R.id.edit_profile_button);
        assertEquals("Test", ((TextView) mScreen.shown(R.id.first_name_edit)).getText().toString());
        // Uses view rather than shown, because the wait on first_name_edit has already brought the
        // screen up.
        assertEquals("+972 50 555 0100", ((TextView) mScreen.view(R.id.phone_edit)).getText().toString());

        mScreen.type(R.id.first_name_edit, "Tess");
        mScreen.click(R.id.save_profile_button);
        String saved = mApp.activity().getString(R.string.PROFILE_WAS_SAVED);
        assertTrue(mApp.runUntil(() -> saved.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        String body = AccountScreen.request(mServer, "PUT /api/Client/AppProfile").body;
        // Using contains instead of an exact match keeps the check free of field order; lastName
        // "User" must still be sent, although only the first name was edited.
        assertTrue(body, body.contains("\"firstName\":\"Tess\"") && body.contains("\"lastName\":\"User\""));
    }
}
