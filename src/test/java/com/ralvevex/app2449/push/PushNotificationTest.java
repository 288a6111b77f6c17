/*
 * Robolectric tests that deliver push payloads to the app's GCM listener service or to
 * BaiduPushReceiver, read the resulting notification from the shadowed NotificationManager by its
 * id, and fire its content intent to check which screen and data the app then shows. setUp starts
 * a PlatformServer with the subscription active and tearDown stops it, so each test gets a fresh
 * server. The receive helpers build a Bundle and pass it to a newly created
 * NotificationListenerService. notification(id) only finds what a receive call has already posted,
 * so the push must come before the lookup.
 */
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
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.about.aboutus.BaseAboutUsFragment;
import com.ralvevex.app2449.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.app2449.push.baidu.BaiduPushReceiver;
import com.ralvevex.app2449.push.gcm.NotificationListenerService;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: a GCM or Baidu message shows a notification, and opening it takes MenuActivity to its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * Started in setUp and stopped in tearDown; tests also read its recorded requests to see what
     * the app asked for after a notification was opened.
     */
    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        mServer = PlatformServer.startDefault();
        // Set before any test launches the app, so the app starts with the subscription already
        // active.
        mServer.setSubscriptionActive(true);
    }

    @After
    public void tearDown() throws Exception {
        // Stopping here lets the next test's startDefault start a new server.
        mServer.stop();
    }

    /** Delivers a GCM message to the app's listener service, as Google's would. */
    private static void receive(String type, String alert, String id) {
        // In the business, purchase and booking tests the notification is then found under the id
        // equal to this type (type "10" at id 10, "1" at 1), while the id value says which record
        // to open.
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("alert", alert);
        data.putString("id", id);
        receive(data);
    }

    private static void receive(Bundle data) {
        // Each call builds and creates a new service and calls onMessageReceived directly with the
        // sender "sender". The tests read the notification right after this returns, with no wait,
        // so the service must post it during this call.
        Robolectric.buildService(NotificationListenerService.class).create().get().onMessageReceived("sender", data);
    }

    private static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow keeps the notifications posted under each id. If nothing was posted, the
        // tests fail when they read shown.extras.
        return shadowOf(manager).getNotification(id);
    }

    @Test
    public void businessPushShowsAndOpensThatBusinessAboutPage() throws Exception {
        // The app must first reach MenuActivity and its About us screen, so the check after the
        // tap depends on the loaded content rather than only on the fragment type.
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseAboutUsFragment, 10000));

        // Type "10" with id "2450": the id names a business other than the launched one, which the
        // server request below must carry.
        receive("10", "Fresh bread every morning", "2450");
        Notification shown = notification(10);
        assertEquals("Fresh bread every morning", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the PendingIntent is what a tap on the notification would do; Robolectric then
        // delivers its intent to the app.
        shown.contentIntent.send();
        // The app must fetch the details of business 2450 itself, which shows that the push id
        // picks the business to load.
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/AppDetails/AppV2/2450")), 10000));
        // Both the fragment type and the description view's text must match before the 10 s wait
        // ends.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseAboutUsFragment
                && "Fresh bread every morning".equals(text(mApp.shownFragment().getView(), R.id.app_description_tv)), 10000));
    }

    /**
     * Purchase and booking pushes take one path (the type is the notification's id and picks the
     * screen); the purchase comes through GCM, the booking through Baidu's message callback.
     */
    @Test
    public void purchaseAndBookingPushesOpenTheirProfilePages() throws Exception {
        // signIn launches the app, so no separate launch is needed here.
        PushSteps.signIn(mServer, mApp);

        receive("1", "Your order 61 is on its way", "61");
        Notification purchase = notification(1);
        assertEquals("Your order 61 is on its way", purchase.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        purchase.contentIntent.send();
        // The null check comes first because isShown is called on the found view.
        assertTrue(mApp.runUntil(() -> mApp.findText("ID 61") != null && mApp.findText("ID 61").isShown(), 10000));

        // Baidu's message callback takes the same type, alert and id keys as a JSON string. The
        // notification is again looked up by the type, here 4.
        new BaiduPushReceiver().onMessage(RuntimeEnvironment.getApplication(),
                "{\"type\":\"4\",\"alert\":\"Your booking 72 is confirmed\",\"id\":\"72\"}", null);
        Notification booking = notification(4);
        assertEquals("Your booking 72 is confirmed", booking.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        booking.contentIntent.send();
        // The opened booking screen must show the booking's time text.
        assertTrue(mApp.runUntil(() -> mApp.findText("10:00, Monday") != null && mApp.findText("10:00, Monday").isShown(), 10000));
    }

    /** A chat push shows the sender and message; opening it shows that conversation's room. */
    @Test
    public void chatPushShowsSenderAndOpensItsRoom() throws Exception {
        PushSteps.signIn(mServer, mApp);

        // A chat push carries a chatMessage JSON object instead of alert and id. The notification
        // text is taken from its body.
        Bundle data = new Bundle();
        data.putString("type", "11");
        data.putString("chatMessage", "{\"id\":70,\"isOwn\":false,\"owner\":{\"id\":101,\"firstName\":\"Dana\","
                + "\"lastName\":\"Levi\",\"memberType\":\"1\"},\"status\":0,\"conversationId\":\"conv-dana\","
                + "\"body\":\"Running late\",\"randomId\":\"r70\",\"attachments\":[],\"createdOn\":1717250000000,\"type\":0}");
        receive(data);
        // Chat notifications are posted under id 100, not under the type 11.
        Notification chat = notification(100);
        assertEquals("Running late", chat.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The title is the owner's firstName and lastName joined by a single space.
        assertEquals("Dana Levi", chat.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        chat.contentIntent.send();
        // The expected text is not in the push, so the room has to load the conversation's
        // messages after opening.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseChatRoomFragment
                && mApp.shows("See you at the cafe!"), 10000));
    }
}
