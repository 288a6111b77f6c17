package com.ralvevex.app2449.account;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Steps of the account tests: the menu, the sign-in screen, fields and clicks by view id. */
final class AccountScreen {

    static final String EMAIL = "test.user@example.com";
    static final String PASSWORD = "secret1";

    private final AppRunner mApp;

    AccountScreen(AppRunner app) {
        mApp = app;
    }

    /** Launches with the subscription active and waits for the menu's first screen. */
    MenuActivity launchMenu(StandInServer server) {
        // Log output goes to stdout only when the tests run with -Dstart.log=true.
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        // a phone has a device id; the app sends it when it signs up, logs out and keeps settings
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-2449");
        // This is set before launch, so the app's first look at the subscription already sees it
        // active.
        server.setSubscriptionActive(true);
        mApp.launch();
        // runUntil returns false when the time runs out, so a screen that never shows fails the
        // assert instead of hanging the test.
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        assertTrue(mApp.runUntil(() -> menu().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) != null, 10000));
        return menu();
    }

    MenuActivity menu() {
        return (MenuActivity) mApp.activity();
    }

    AccountManager accounts() {
        return menu().getAccountManager();
    }

    /**
     * The lookup is in the current activity. It is null when the view is not in that activity,
     * including right after a screen change.
     */
    View view(int id) {
        return mApp.activity().findViewById(id);
    }

    /** Waits until the view is on screen. */
    View shown(int id) {
        // The message names the id and the fragment shown, so a timeout shows which screen was up.
        assertTrue("view shown: " + mApp.activity().getResources().getResourceEntryName(id) + " on "
                        + menu().getSupportFragmentManager().findFragmentById(R.id.fragment_container),
                mApp.runUntil(() -> view(id) != null && view(id).isShown(), 10000));
        return view(id);
    }

    /**
     * The text is set directly, so no key events are sent.
     */
    void type(int id, String text) {
        ((TextView) shown(id)).setText(text);
    }

    void click(int id) {
        shown(id).performClick();
    }

    /** Chooses the drawer row with the menu item's name (Blueberry's list). */
    void chooseDrawerItem(String name) {
        mApp.chooseDrawerItem(name);
    }

    /** Waits until a TextView with the text is on screen and taps it as a user would. */
    void tapText(String text) {
        // The text is looked up again after the wait, so the view tapped is the one shown once the
        // wait ends.
        assertTrue("shown: " + text, mApp.runUntil(() -> mApp.findShownText(text) != null, 10000));
        mApp.tap(mApp.findShownText(text));
    }

    /**
     * Blueberry: My profile, whose profile call the platform refuses without a token, asks a user
     * with no token to sign up; "have an account? Sign in" leads to sign-in.
     */
    void openSignIn() {
        chooseDrawerItem("My profile");
        // Each step waits for its screen, so no extra wait is needed between the clicks.
        tapText("Sign in");
        shown(R.id.email_edit);
    }

    /** Signs in on the open sign-in screen (Blueberry) and waits for the stored account. */
    void signIn() {
        type(R.id.email_edit, EMAIL);
        type(R.id.password_edit, PASSWORD);
        click(R.id.login_btn);
        // The account is stored only after the server answers, so the test waits for it rather
        // than for a screen.
        assertTrue(mApp.runUntil(() -> accounts().isAccountExist(), 10000));
    }

    /** The request of the call, e.g. {@code POST /api/Token}, or null. */
    static StandInServer.Received request(StandInServer server, String methodAndPath) {
        // Returns the first matching request in server.requests() order. This is a prefix match,
        // so "POST /api/Token" also matches longer paths and query strings.
        for (StandInServer.Received r : server.requests()) {
            if ((r.method + " " + r.path).startsWith(methodAndPath)) {
                return r;
            }
        }
        return null;
    }

    /** An activity left from an earlier test must not get this test's events. */
    void release() {
        // It is checked first, so an activity that never registered is not unregistered.
        if (mApp.activity() != null && EventBus.getDefault().isRegistered(mApp.activity())) {
            EventBus.getDefault().unregister(mApp.activity());
        }
    }
}
