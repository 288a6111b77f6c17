/*
 * Runs the Substance change-password flow from start to finish. The menu is launched on Substance
 * data, the user signs in through the profile button, and the test opens edit profile and then
 * change password. A mismatched confirmation must give a toast and record no request. The matching
 * confirmation must then reach PUT /api/Client/ChangePassword and return to the edit profile
 * screen.
 */
package com.ralvevex.app2449.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.account.editprofile.BaseEditProfileFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change password (Substance), from the signed-in user's edit profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final AccountScreen mScreen = new AccountScreen(mApp);

    @After
    public void tearDown() throws Exception {
        mScreen.release();
        mServer.stop();
    }

    /**
     * Resolves the message from the activity's resources, then polls up to 10000 ms for the latest
     * toast to show it; String.valueOf turns a missing toast into "null", so the check stays false
     * instead of throwing.
     */
    private boolean toasted(int message) {
        String text = mApp.activity().getString(message);
        return mApp.runUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
    }

    /** A mismatched confirmation is refused before any call; matching ones are sent and the screen closes. */
    @Test
    public void mismatchIsRefusedAndChangeIsSent() throws Exception {
        mServer = PlatformServer.startWith(PlatformServer.substance());
        mScreen.launchMenu(mServer);
        mScreen.view(R.id.user_profile).performClick();
        mScreen.click(R.id.goToSignInBtn);
        mScreen.type(R.id.email_edit, AccountScreen.EMAIL);
        mScreen.type(R.id.password_edit, AccountScreen.PASSWORD);
        // Substance's sign-in button is loginBtn, not the login_btn that AccountScreen.signIn
        // clicks, so sign-in is spelled out step by step here.
        mScreen.click(R.id.loginBtn);
        assertTrue(mApp.runUntil(() -> mScreen.accounts().isAccountExist(), 10000));
        mScreen.view(R.id.user_profile).performClick();
        mScreen.shown(R.id.tab_recycler);
        // The edit entry is an options menu item, so Robolectric's shadow selects it as a toolbar
        // tap would.
        shadowOf(mApp.activity()).clickMenuItem(R.id.menu_item_edit);
        mScreen.click(R.id.change_password_button);

        mScreen.type(R.id.current_password, AccountScreen.PASSWORD);
        mScreen.type(R.id.new_password, "secret22");
        mScreen.type(R.id.confirm_new_password, "secret23");
        mScreen.click(R.id.update_account);
        assertTrue(toasted(R.string.WRONG_PASSWORD_CONFIRM_VALIDATION));
        assertNull(AccountScreen.request(mServer, "PUT /api/Client/ChangePassword"));

        // Only the confirmation is retyped; the current and new password fields keep their text,
        // which is why the body below holds secret1 and secret22.
        mScreen.type(R.id.confirm_new_password, "secret22");
        mScreen.click(R.id.update_account);
        assertTrue(toasted(R.string.YOUR_PASSWORD_WAS_CHANGED));
        assertEquals("{\"oldPassword\":\"secret1\",\"newPassword\":\"secret22\"}",
                AccountScreen.request(mServer, "PUT /api/Client/ChangePassword").body);
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseEditProfileFragment, 5000));
    }
}
