/*
 * Turns on the login popup by flipping isAuthPopupEnable in a copy of the config, launches the
 * menu and waits for the dialog fragment found by its tag to show. One test walks the popup's
 * ViewFlipper to forgot password, back to sign in and then closes it. The other test signs in from
 * the popup and checks the stored token and the token request.
 */
package com.ralvevex.app2449.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.account.logindialog.BaseLoginDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The login popup that the config asks for: forgot password, back to sign in, close; signing in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPopupTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final AccountScreen mScreen = new AccountScreen(mApp);

    @After
    public void tearDown() throws Exception {
        mScreen.release();
        mServer.stop();
    }

    @Test
    public void popupSwitchesPagesAndCloses() throws Exception {
        // startWith throws IllegalArgumentException when the replace changes nothing, so a config
        // whose spacing no longer matches "isAuthPopupEnable": false fails here instead of running
        // with no popup.
        mServer = PlatformServer.startWith(Collections.singletonMap("GET/api/Application/AppConfigV2/2449.json",
                s -> s.replace("\"isAuthPopupEnable\": false", "\"isAuthPopupEnable\": true")));
        mScreen.launchMenu(mServer);
        // getDialog is null until the fragment creates its dialog, so the three checks run in this
        // order.
        assertTrue(mApp.runUntil(() -> popup() != null && popup().getDialog() != null
                && popup().getDialog().isShowing(), 10000));
        Dialog dialog = popup().getDialog();
        ViewFlipper pages = (ViewFlipper) dialog.findViewById(R.id.dialog_login_view_flipper);
        TextView title = (TextView) dialog.findViewById(R.id.popup_title_tv);

        dialog.findViewById(R.id.forgot_password_tv).performClick();
        // Both the flipper's displayed child and the title must change on the switch.
        assertEquals(BaseLoginDialogFragment.FORGOT_PASSWORD_CHILD, pages.getDisplayedChild());
        assertEquals(mApp.activity().getString(R.string.FORGOT_PASSWORD), title.getText().toString());
        assertTrue(dialog.findViewById(R.id.forgot_email_edit).isShown());

        // Runs queued work for 200 ms whatever happens, letting the page switch settle before the
        // next click; the result is ignored.
        mApp.runUntil(() -> false, 200);
        dialog.findViewById(R.id.go_to_sign_in_btn_dialog).performClick();
        assertEquals(BaseLoginDialogFragment.LOGIN_CHILD, pages.getDisplayedChild());
        assertTrue(dialog.findViewById(R.id.email_edit).isShown());

        mApp.runUntil(() -> false, 200);
        dialog.findViewById(R.id.close_login_dialog_popup).performClick();
        // Closing must both take the fragment off the manager and hide the dialog.
        assertTrue(mApp.runUntil(() -> popup() == null && !dialog.isShowing(), 5000));
    }

    @Test
    public void popupSignsInAndCloses() throws Exception {
        mServer = PlatformServer.startWith(Collections.singletonMap("GET/api/Application/AppConfigV2/2449.json",
                s -> s.replace("\"isAuthPopupEnable\": false", "\"isAuthPopupEnable\": true")));
        mScreen.launchMenu(mServer);
        assertTrue(mApp.runUntil(() -> popup() != null && popup().getDialog() != null
                && popup().getDialog().isShowing(), 10000));
        Dialog dialog = popup().getDialog();
        // go_to_sign_in_btn is on the page the popup opens with, unlike go_to_sign_in_btn_dialog
        // on the forgot-password page.
        dialog.findViewById(R.id.go_to_sign_in_btn).performClick();
        ((TextView) dialog.findViewById(R.id.email_edit)).setText(AccountScreen.EMAIL);
        ((TextView) dialog.findViewById(R.id.password_edit)).setText(AccountScreen.PASSWORD);
        dialog.findViewById(R.id.login_button).performClick();

        assertTrue(mApp.runUntil(() -> mScreen.accounts().isAccountExist() && !dialog.isShowing(), 10000));
        assertEquals("stand-in-access-token", mScreen.accounts().restoreAccessToken());
        // The token call is form-encoded, so the '@' of the e-mail is sent as %40.
        assertTrue(AccountScreen.request(mServer, "POST /api/Token").body.contains("username=test.user%40example.com"));
    }

    private DialogFragment popup() {
        // Returns null while no fragment carries the tag, which the waits above rely on.
        return (DialogFragment) mScreen.menu().getSupportFragmentManager().findFragmentByTag(BaseLoginDialogFragment.TAG);
    }
}
