/*
 * Covers the forgotten-password screen in both menu styles. On the default Blueberry data an
 * e-mail is sent to POST /api/account/App/ForgotPassword and sign-in is shown again. On Substance
 * data an empty e-mail is first refused with a field error and no request, and then a filled one
 * is sent. Each test reads the recorded request only after the toast has appeared.
 */
package com.ralvevex.app2449.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password from the sign-in screen: the e-mail is sent and sign-in shown again. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final AccountScreen mScreen = new AccountScreen(mApp);

    @After
    public void tearDown() throws Exception {
        mScreen.release();
        mServer.stop();
    }

    @Test
    public void forgotPasswordSendsEmailAndReturnsToSignIn() throws Exception {
        mServer = PlatformServer.startDefault();
        mScreen.launchMenu(mServer);
        mScreen.openSignIn();
        mScreen.click(R.id.forgot_password_tv);
        mScreen.type(R.id.emailEdit, AccountScreen.EMAIL);
        mScreen.click(R.id.forgotPasswordButton);

        String sent = mApp.activity().getString(R.string.WE_SEND_YOU_NEW_PASSWORD);
        assertTrue(mApp.runUntil(() -> sent.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        String body = AccountScreen.request(mServer, "POST /api/account/App/ForgotPassword").body;
        // Besides the quoted e-mail, the body must carry the text 2449.
        assertTrue(body, body.contains("\"test.user@example.com\"") && body.contains("2449"));
        // The test passes only if the sign-in e-mail field is visible again within 10000 ms.
        mScreen.shown(R.id.email_edit);
    }

    /** Substance: its plain button refuses an empty e-mail before any call, then sends a good one. */
    @Test
    public void substanceRefusesEmptyEmailThenSendsIt() throws Exception {
        mServer = PlatformServer.startWith(PlatformServer.substance());
        mScreen.launchMenu(mServer);
        // Substance's profile button takes the place of the drawer item that openSignIn chooses.
        mScreen.view(R.id.user_profile).performClick();
        mScreen.tapText("Sign in");
        mScreen.click(R.id.forgot_password_tv);
        mScreen.click(R.id.forgotPasswordBtn);
        // The error sits on the TextInputLayout, not on the EditText; String.valueOf makes a null
        // error read "null", so the assertion fails rather than throws.
        assertEquals(mApp.activity().getString(R.string.EMPTY_FIELD),
                String.valueOf(((TextInputLayout) mScreen.view(R.id.emailLayout)).getError()));
        assertNull(AccountScreen.request(mServer, "POST /api/account/App/ForgotPassword"));

        mScreen.type(R.id.emailEdit, AccountScreen.EMAIL);
        mScreen.click(R.id.forgotPasswordBtn);
        String sent = mApp.activity().getString(R.string.WE_SEND_YOU_NEW_PASSWORD);
        assertTrue(mApp.runUntil(() -> sent.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        String body = AccountScreen.request(mServer, "POST /api/account/App/ForgotPassword").body;
        assertTrue(body, body.contains("\"test.user@example.com\""));
        // Substance's sign-in button id, loginBtn, marks the return to sign-in.
        mScreen.shown(R.id.loginBtn);
    }
}
