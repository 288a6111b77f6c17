package com.ralvevex.app2449.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.maps.MapActivity;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.events.calendar.BaseEventCalendarFragment;
import com.ralvevex.app2449.fragment.events.details.BaseEventDetailsFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Events: the list, an event's details, attending it and its place on the map. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // the stand-in's events are in June 2024; before them they are open to attend
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 6, 10, 9, 0).getMillis());
    }

    private void startServer(StandInServer server) {
        mServer = server;
        mServer.setSubscriptionActive(true);
    }

    @After
    public void tearDown() throws Exception {
        DateTimeUtils.setCurrentMillisSystem();
        if (mServer != null) {
            System.out.println("Shown: " + mApp.activity() + " " + mApp.shownFragment() + "; requests: " + mServer.requests());
            mServer.stop();
        }
    }

    @Test
    public void listOpensDetailsWhereAttendSubscribesAndLocationOpensMap() throws Exception {
        openEvents();
        assertNotNull(mApp.findText("Baking class"));

        mApp.click(mApp.findText("Jazz evening"));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseEventDetailsFragment
                && mApp.findText("Live jazz on the terrace.") != null, 10000));
        View details = mApp.shownFragment().getView();
        assertEquals("12 Harbour Street, Tel Aviv", ((TextView) details.findViewById(R.id.location)).getText().toString());

        mApp.click(details.findViewById(R.id.container_attend));
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.method.equals("GET") && r.path.equals("/api/AppEvent/701/Subscribe")), 10000));
        String attending = mApp.activity().getString(R.string.ATTENDING);
        assertTrue(mApp.runUntil(() -> attending.equals(
                ((TextView) details.findViewById(R.id.attend_text)).getText().toString()), 5000));

        mApp.click(details.findViewById(R.id.container_location));
        assertTrue(mApp.runUntilShown(MapActivity.class, 10000));
    }

    private void openEvents() throws Exception {
        if (mServer == null) {
            startServer(AppRunner.startServer());
        }
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        assertTrue(mApp.clickDrawerItem("Events", 10000));
        assertTrue(mApp.runUntil(() -> mApp.findText("Jazz evening") != null, 10000));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        openEvents();
        RecyclerView list = mApp.shownFragment().getView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        list.scrollBy(0, 5000);
        assertTrue(mApp.runUntil(() -> list.getAdapter().getItemCount() == 3, 10000));
        // the page after the last event received
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/AppEvent?appEventId=702")));
        list.scrollBy(0, 5000);
        assertTrue(mApp.runUntil(() -> mApp.findText("Wine tasting") != null, 5000));
    }

    @Test
    public void calendarShowsTheDaysEventsWhichOpenDetails() throws Exception {
        openEvents();
        shadowOf(mApp.activity()).clickMenuItem(R.id.menu_item_calendar);
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseEventCalendarFragment
                && mApp.findText("Jazz evening") != null, 10000));
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/AppEvent/ByMonthDay?dateStamp=")));
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/AppEvent/ByDate?dateStamp=")));
        mApp.click(mApp.findText("Jazz evening"));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseEventDetailsFragment
                && mApp.findText("Live jazz on the terrace.") != null, 10000));
    }

    @Test
    public void attendingEventUnsubscribes() throws Exception {
        // subscribed while subscription is closed: the user may still leave
        startServer(AppRunner.startServer("GET/api/AppEvent/701.json", "\"isSubscribed\": false", "\"isSubscribed\": true",
                "\"canSubscribe\": true", "\"canSubscribe\": false"));
        openEvents();
        mApp.click(mApp.findText("Jazz evening"));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseEventDetailsFragment
                && mApp.findText(mApp.activity().getString(R.string.ATTENDING)) != null, 10000));
        mApp.click(mApp.shownFragment().getView().findViewById(R.id.container_attend));
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/AppEvent/701/Unsubscribe")), 10000));
    }
}
