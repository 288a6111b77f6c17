package com.ralvevex.app2449.profile;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Steps of the profile tests: launch, drawer, sign-in, views by id. */
final class ProfileScreens {

    /**
     * The same runner the test uses, so these steps act on its app.
     */
    private final AppRunner mApp;

    ProfileScreens(AppRunner app) {
        mApp = app;
    }

    /** Launches with the subscription active and waits for the menu. */
    void launch(StandInServer server) {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        // Gives the app a fixed ANDROID_ID. It is set before launch so the app reads it at start.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-2449");
        server.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
    }

    /** Launches, opens My profile from the drawer, which asks to sign in, and signs in. */
    void signInFromMyProfile(StandInServer server) {
        launch(server);
        chooseDrawerItem("My profile");
        shown(R.id.goToSignInBtn).performClick();
        ((TextView) shown(R.id.email_edit)).setText("test.user@example.com");
        ((TextView) shown(R.id.password_edit)).setText("secret1");
        shown(R.id.login_btn).performClick();
        assertTrue(mApp.runUntil(() -> ((MenuActivity) mApp.activity()).getAccountManager().isAccountExist(), 10000));
    }

    /**
     * Waits until the view exists and isShown (it and every ancestor visible), then looks it up
     * again.
     */
    View shown(int id) {
        assertTrue(mApp.runUntil(() -> mApp.activity().findViewById(id) != null
                && mApp.activity().findViewById(id).isShown(), 10000));
        return mApp.activity().findViewById(id);
    }

    /** Clicks the drawer row of the given name. */
    void chooseDrawerItem(String name) {
        mApp.chooseDrawerItem(name);
    }

    /** Unregisters the activity and its fragments from the EventBus, which outlives the test. */
    void leave() {
        // Nothing to unregister when no FragmentActivity was launched.
        if (!(mApp.activity() instanceof FragmentActivity)) {
            return;
        }
        List<Object> subscribers = new ArrayList<>();
        subscribers.add(mApp.activity());
        // Covers the activity's fragments and one level of their child fragments.
        for (Fragment f : ((FragmentActivity) mApp.activity()).getSupportFragmentManager().getFragments()) {
            subscribers.add(f);
            subscribers.addAll(f.getChildFragmentManager().getFragments());
        }
        for (Object subscriber : subscribers) {
            // Checked first, since not every fragment subscribes.
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }
}
