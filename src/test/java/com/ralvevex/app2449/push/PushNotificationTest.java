package com.ralvevex.app2449.push;

import static com.ralvevex.app2449.about.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.about.aboutus.BaseAboutUsFragment;
import com.ralvevex.app2449.push.gcm.NotificationListenerService;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: a GCM message shows a notification, and opening it takes MenuActivity to its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        mServer = AppRunner.startServer();
        mServer.setSubscriptionActive(true);
    }

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    /** Delivers a GCM message to the app's listener service, as Google's would. */
    private static void receive(String type, String alert, String id) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("alert", alert);
        data.putString("id", id);
        Robolectric.buildService(NotificationListenerService.class).create().get().onMessageReceived("sender", data);
    }

    @Test
    public void businessPushShowsAndOpensThatBusinessAboutPage() throws Exception {
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseAboutUsFragment, 10000));

        receive("10", "Fresh bread every morning", "2450");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(10);
        assertEquals("Fresh bread every morning", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        shown.contentIntent.send();
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/AppDetails/AppV2/2450")), 10000));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseAboutUsFragment
                && "Fresh bread every morning".equals(text(mApp.shownFragment().getView(), R.id.app_description_tv)), 10000));
    }
}
