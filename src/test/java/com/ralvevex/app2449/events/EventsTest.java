package com.ralvevex.app2449.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.maps.MapActivity;
import com.ralvevex.app2449.activity.menu.MenuActivity;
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
        mServer = AppRunner.startServer();
        mServer.setSubscriptionActive(true);
    }

    @After
    public void tearDown() throws Exception {
        System.out.println("Shown: " + mApp.activity() + " " + mApp.shownFragment() + "; requests: " + mServer.requests());
        DateTimeUtils.setCurrentMillisSystem();
        mServer.stop();
    }

    @Test
    public void listOpensDetailsWhereAttendSubscribesAndLocationOpensMap() {
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        assertTrue(mApp.clickDrawerItem("Events", 10000));
        assertTrue(mApp.runUntil(() -> mApp.findText("Jazz evening") != null, 10000));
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
}
