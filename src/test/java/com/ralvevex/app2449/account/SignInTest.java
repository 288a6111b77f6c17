/*
 * Drives e-mail and password sign-in through the UI of the app run under Robolectric against a
 * local PlatformServer. Each test then checks the requests the server recorded and what the
 * account store and drawer show. Every test starts its own server, default or Substance, and opens
 * the menu through the shared AccountScreen helper. It polls with AppRunner.runUntil while
 * background work finishes. tearDown releases the helper and stops the server after each test, so
 * each test must assign mServer before anything can fail.
 */
package com.ralvevex.app2449.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.profile.myprofile.BaseMyProfileFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign in with e-mail and password, reached as a logged-out user's profile. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Each test assigns this, because the tests use different server setups; tearDown stops it.
     */
    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final AccountScreen mScreen = new AccountScreen(mApp);

    @After
    public void tearDown() throws Exception {
        mScreen.release();
        mServer.stop();
    }

    /** Substance: the drawer's user header opens sign-in and shows the user afterwards. */
    @Test
    public void signInStoresTokenLoadsAccountAndDrawerShowsUser() throws Exception {
        mServer = PlatformServer.startWith(PlatformServer.substance());
        mScreen.launchMenu(mServer);
        // Before sign-in, the drawer header's name field holds the localized LOG_IN label, not a
        // user name.
        assertEquals(mApp.activity().getString(R.string.LOG_IN), ((TextView) mScreen.view(R.id.user_profile).findViewById(R.id.user_name)).getText().toString());
        // the header sits in the closed drawer
        mScreen.view(R.id.user_profile).performClick();
        mScreen.tapText("Sign in");
        mScreen.type(R.id.email_edit, AccountScreen.EMAIL);
        mScreen.type(R.id.password_edit, AccountScreen.PASSWORD);
        // The Substance sign-in button id is loginBtn; the default look used in the other tests
        // names it login_btn.
        mScreen.click(R.id.loginBtn);

        // The token and the account load in the background, so the test polls for up to ten
        // seconds.
        assertTrue(mApp.runUntil(() -> mScreen.accounts().isAccountExist(), 10000));
        StandInServer.Received token = AccountScreen.request(mServer, "POST /api/Token");
        // The token call is form-encoded: the e-mail's @ travels as %40, and grant_type is
        // password.
        assertTrue(token.body, token.body.contains("username=test.user%40example.com&password=secret1&grant_type=password"));
        assertEquals("stand-in-access-token", mScreen.accounts().restoreAccessToken());
        // The profile is fetched with the new token in a lower-case "bearer" header.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/Client/AppProfile")
                && "bearer stand-in-access-token".equals(r.headers.get("Authorization"))));
        assertEquals("Test User", ((TextView) mScreen.view(R.id.user_profile).findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.VISIBLE, mScreen.view(R.id.log_out_button).getVisibility());
    }

    /** Blueberry: the screen recreated on sign-in (a rotation), sign-in still completes. */
    @Test
    public void signInAfterTheScreenIsRecreatedCompletes() throws Exception {
        mServer = PlatformServer.startDefault();
        mScreen.launchMenu(mServer);
        mScreen.openSignIn();
        // Recreating the activity in mid-flow, as a rotation does, checks that sign-in survives
        // losing its views.
        mApp.recreate();
        // the new screen starts again on sign-up
        mScreen.tapText("Sign in");
        mScreen.signIn();
        // Sign-in has succeeded once My profile has taken the sign-in screen's place.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseMyProfileFragment, 10000));
    }

    /** Blueberry: an empty password is refused before any call; a wrong one shows the server's error. */
    @Test
    public void emptyPasswordIsRefusedAndWrongPasswordShowsServerError() throws Exception {
        mServer = PlatformServer.startDefault();
        // The token endpoint answers 400 with an error code, which the app shows as the string
        // resource of the same name.
        mServer.answerError("POST /api/Token", 400, "ERROR_USERNAME_OR_PASSWORD_IS_INVALID");
        mScreen.launchMenu(mServer);
        mScreen.openSignIn();

        mScreen.type(R.id.email_edit, AccountScreen.EMAIL);
        mScreen.click(R.id.login_btn);
        // The condition never holds, so this is a fixed 300 ms pause in which a wrongly started
        // request would reach the server.
        mApp.runUntil(() -> false, 300);
        assertEquals(mApp.activity().getString(R.string.WRONG_PASSWORD_VALIDATION),
                String.valueOf(((TextInputLayout) mScreen.view(R.id.password_layout)).getError()));
        // A null result means the server recorded no token request.
        assertNull(AccountScreen.request(mServer, "POST /api/Token"));

        mScreen.type(R.id.password_edit, "wrong-password");
        mScreen.click(R.id.login_btn);
        String error = mApp.activity().getString(R.string.ERROR_USERNAME_OR_PASSWORD_IS_INVALID);
        assertTrue(mApp.runUntil(() -> error.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertNotNull(AccountScreen.request(mServer, "POST /api/Token"));
        // A failed sign-in stores neither a token nor an account.
        assertFalse(mScreen.accounts().isTokenExist());
        assertFalse(mScreen.accounts().isAccountExist());
    }
}
