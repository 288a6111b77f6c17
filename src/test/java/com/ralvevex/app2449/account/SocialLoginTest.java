/*
 * Tests social log-in, where the provider's page runs in a WebView. The test waits for the URL the
 * app loads, then plays the provider's redirect by handing the view's WebViewClient a URL whose
 * fragment carries the tokens. Both tests share redirect, which also checks that the token is
 * stored and used to fetch the profile. One test starts from the drawer on the Substance setup.
 * The other starts from the login popup, which a changed app config turns on, and checks that the
 * earlier screen returns.
 */
package com.ralvevex.app2449.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.account.logindialog.BaseLoginDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

/** Social log-in: the provider's page in the web view, whose redirect carries the tokens. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final AccountScreen mScreen = new AccountScreen(mApp);

    @After
    public void tearDown() throws Exception {
        mScreen.release();
        mServer.stop();
    }

    /** Substance: Facebook, the terms agreed, the redirect's tokens stored and the user in the drawer. */
    @Test
    public void redirectStoresTokenLoadsAccountAndDrawerShowsUser() throws Exception {
        mServer = PlatformServer.startWith(PlatformServer.substance());
        mScreen.launchMenu(mServer);
        mScreen.view(R.id.user_profile).performClick();
        mScreen.click(R.id.goToSignInBtn);
        // Tapping Facebook first shows an alert; pressing its positive button agrees to the terms
        // and starts the web flow.
        mScreen.click(R.id.facebook_login_iv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        redirect("Facebook");
        assertEquals("Test User", ((TextView) mScreen.view(R.id.user_profile).findViewById(R.id.user_name)).getText().toString());
    }

    /** The login popup's Google icon: the web view in the screen's place, then the screen back. */
    @Test
    public void popupRedirectSignsInAndGoesBack() throws Exception {
        // Only the app config answer is changed; it turns isAuthPopupEnable on, so the popup opens
        // by itself after launch.
        mServer = PlatformServer.startWith(Collections.singletonMap("GET/api/Application/AppConfigV2/2449.json",
                s -> s.replace("\"isAuthPopupEnable\": false", "\"isAuthPopupEnable\": true")));
        mScreen.launchMenu(mServer);
        // Kept so the test can later check that the same fragment class is shown again once the
        // popup flow ends.
        Fragment first = mApp.shownFragment();
        assertTrue(mApp.runUntil(() -> mScreen.menu().getSupportFragmentManager().findFragmentByTag(BaseLoginDialogFragment.TAG) != null, 10000));
        Dialog popup = ((DialogFragment) mScreen.menu().getSupportFragmentManager().findFragmentByTag(BaseLoginDialogFragment.TAG)).getDialog();
        // The dialog fragment can exist before its dialog is showing, hence a second wait.
        assertTrue(mApp.runUntil(popup::isShowing, 5000));
        popup.findViewById(R.id.google_plus_login_iv).performClick();
        redirect("Google");
        assertTrue(mApp.runUntil(() -> first.getClass().isInstance(mApp.shownFragment()) && !popup.isShowing(), 5000));
    }

    /** Waits for the provider's page and lets it redirect with the tokens; the account gets loaded. */
    private void redirect(String provider) {
        WebView web = (WebView) mScreen.shown(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(mApp.runUntil(() -> shadow.getLastLoadedUrl() != null, 5000));
        // The loaded URL is built from the server base, the provider name, the redirect address
        // and the app id 2449.
        assertEquals(mServer.url() + "/api/account/externalLogin?provider=" + provider
                + "&redirectUrl=http://login-redirect.example/&appId=2449", shadow.getLastLoadedUrl());
        // The client is called directly with the redirect address, whose fragment holds
        // access_token, token_type and refresh_token, just as a load of that address would reach
        // it.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web,
                "http://login-redirect.example/#access_token=social-token&token_type=bearer&refresh_token=social-refresh");

        assertTrue(mApp.runUntil(() -> mScreen.accounts().isAccountExist(), 10000));
        assertEquals("social-token", mScreen.accounts().restoreAccessToken());
        // The profile must be fetched with the social token in a lower-case bearer header.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/Client/AppProfile")
                && "bearer social-token".equals(r.headers.get("Authorization"))));
    }
}
