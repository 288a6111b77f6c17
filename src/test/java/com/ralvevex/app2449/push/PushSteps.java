/*
 * Shared steps for the push tests. deviceId fixes ANDROID_ID and can send Robolectric's log to
 * standard output. signIn launches the app and logs in from the drawer's My profile page. shown
 * waits for a visible view, and awaitRequest polls the server's recorded requests. signIn calls
 * deviceId itself, and every wait has a time limit that fails the test through an assertion when
 * it runs out.
 */
package com.ralvevex.app2449.push;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.server.StandInServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push tests' steps: a phone's device id, sign-in through My profile, the request the app sent. */
final class PushSteps {

    /**
     * All members are static, so the class is never instantiated.
     */
    private PushSteps() {
    }

    /** A phone has a device id; the app sends it with its push registrations. */
    static void deviceId() {
        // Boolean.getBoolean is true only when the system property start.log is set to "true".
        // Otherwise logs stay off.
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        // The value written here is the device id that PushRegistrationTest expects in the request
        // bodies.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-2449");
    }

    /** Launches with the subscription active and signs in through My profile's sign-in screen. */
    static void signIn(StandInServer server, AppRunner app) {
        deviceId();
        // Set before launch, so the app starts with an active subscription.
        server.setSubscriptionActive(true);
        app.launch();
        assertTrue(app.runUntilShown(MenuActivity.class, 15000));
        // clickDrawerItem reports false if the item cannot be clicked within 10 s.
        assertTrue(app.clickDrawerItem("My profile", 10000));
        shown(app, R.id.goToSignInBtn).performClick();
        ((TextView) shown(app, R.id.email_edit)).setText("test.user@example.com");
        ((TextView) shown(app, R.id.password_edit)).setText("secret1");
        shown(app, R.id.login_btn).performClick();
        // Sign-in counts as done only once the activity's account manager reports an account.
        assertTrue(app.runUntil(() -> ((MenuActivity) app.activity()).getAccountManager().isAccountExist(), 10000));
    }

    static View shown(AppRunner app, int id) {
        // The view must exist and be shown. After the wait it is looked up again, since the
        // lambda's lookups are not kept.
        assertTrue(app.runUntil(() -> app.activity().findViewById(id) != null && app.activity().findViewById(id).isShown(), 10000));
        return app.activity().findViewById(id);
    }

    static StandInServer.Received awaitRequest(AppRunner app, StandInServer server, String method, String path) {
        StandInServer.Received[] found = {null};
        // The method and path form the failure message.
        assertTrue(method + " " + path, app.runUntil(() -> {
            for (StandInServer.Received r : server.requests()) {
                // The loop does not stop at the first match, so when several requests match, the
                // last one recorded is returned.
                if (r.method.equals(method) && r.path.equals(path)) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        }, 10000));
        return found[0];
    }
}
