/*
 * Covers the sign-up form and the terms line on the sign-in screen, both against a default
 * PlatformServer. The sign-up test fills the form and waits for the account. It then checks the
 * register request the server recorded, whose path ends in this device's identifier, and the token
 * and account that were stored. The terms test taps each link of the terms line through openLink,
 * which reads the text of the dialog the link opens and closes it before the next tap.
 */
package com.ralvevex.app2449.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.TermsAndConditionsFragment;
import com.ralvevex.app2449.server.StandInServer;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign up from the sign-in screen: the account is registered for this device and loaded. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final AccountScreen mScreen = new AccountScreen(mApp);

    @After
    public void tearDown() throws Exception {
        mScreen.release();
        mServer.stop();
    }

    @Test
    public void signUpRegistersAndLogsIn() throws Exception {
        mServer = PlatformServer.startDefault();
        mScreen.launchMenu(mServer);
        // a user with no token who opens My profile is asked to sign up; the links' texts switch
        mScreen.openSignIn();
        mScreen.tapText("Sign up");
        mScreen.type(R.id.sign_up_email_edit, "new.user@example.com");
        mScreen.type(R.id.sign_up_password_edit, "secret2");
        mScreen.type(R.id.confirm_password_edit, "secret2");
        mScreen.click(R.id.sign_up_btn);

        assertTrue(mApp.runUntil(() -> mScreen.accounts().isAccountExist(), 10000));
        // The register path carries the same device identifier the app computes, so the test asks
        // the provider for it.
        String device = UniqueDeviceIdentifierProvider.get(mApp.activity());
        StandInServer.Received register = AccountScreen.request(mServer, "POST /api/account/register/" + device);
        // The exact body pins the field names and their case, such as Password with a capital P,
        // and the %40-encoded e-mail.
        assertEquals("email=new.user%40example.com&Password=secret2&AppId=2449", register.body);
        assertEquals("stand-in-access-token", mScreen.accounts().restoreAccessToken());
        assertEquals("Test User", mScreen.accounts().restoreAccount().userName());
    }

    /** Taps the link on this text of the terms line, as LinkMovementMethod does, and returns the dialog's text. */
    private String openLink(TextView terms, String link) {
        // The span is taken at the link text's first character, so each link text must occur in
        // the line.
        int at = terms.getText().toString().indexOf(link);
        ((Spanned) terms.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(terms);
        FragmentActivity menu = mScreen.menu();
        // The dialog is added under its tag asynchronously, so the fragment manager is polled.
        assertTrue(mApp.runUntil(() -> menu.getSupportFragmentManager().findFragmentByTag(TermsAndConditionsFragment.TAG) != null, 5000));
        DialogFragment shown = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag(TermsAndConditionsFragment.TAG);
        Dialog dialog = shown.getDialog();
        String text = ((TextView) dialog.findViewById(R.id.terms_text)).getText().toString();
        shown.dismiss();
        // Waiting until the tag is gone keeps the next call from finding this closing dialog and
        // reading its old text.
        mApp.runUntil(() -> menu.getSupportFragmentManager().findFragmentByTag(TermsAndConditionsFragment.TAG) == null, 5000);
        return text;
    }

    @Test
    public void termsLineLinksShowTheTermsAndThePrivacyPolicy() throws Exception {
        mServer = PlatformServer.startDefault();
        mScreen.launchMenu(mServer);
        mScreen.chooseDrawerItem("My profile");
        // My profile shows this terms line to a user with no token, so no sign-in is needed first.
        TextView terms = (TextView) mScreen.shown(R.id.terms_tv);
        assertEquals(mApp.activity().getString(R.string.TERMS_AND_CONDITIONS_TEXT), openLink(terms, "Terms of Service"));
        assertEquals(mApp.activity().getString(R.string.PRIVACY_POLICY_TEXT), openLink(terms, "Privacy Policy"));
    }
}
