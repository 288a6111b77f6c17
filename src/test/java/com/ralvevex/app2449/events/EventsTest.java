/*
 * Drives the app's events section in Robolectric against a StandInServer and checks both what the
 * app shows and which requests it records. openEvents launches the app and reaches the list
 * through the drawer. It starts the default server only when the test has not already started one
 * through startServer. The calendar tests first call startCalendarServer, which writes the month's
 * marked days into a data copy, then call openCalendar; pickDay rewrites that copy's answer for a
 * day before tapping it. setUp fixes the Joda clock and tearDown resets it, then stops whatever
 * server mServer holds.
 */
package com.ralvevex.app2449.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.activity.FullscreenImageActivity;
import com.ralvevex.app2449.activity.maps.MapActivity;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.events.calendar.BaseEventCalendarFragment;
import com.ralvevex.app2449.fragment.events.calendar.SubstanceEventCalendarFragment;
import com.ralvevex.app2449.fragment.events.details.BaseEventDetailsFragment;
import com.ralvevex.app2449.fragment.events.details.SubstanceEventDetailsFragment;
import com.ralvevex.app2449.server.StandInServer;
import com.ralvevex.app2449.view.EventCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Map;
import java.util.function.UnaryOperator;

/** Events: the list, an event's details, attending it, its place on the map and the calendar in both looks. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Set only by startServer, so it stays null in a test that fails before a server is started,
     * and tearDown then skips the report and the stop.
     */
    private StandInServer mServer;
    /**
     * Drives one app session per test; the helpers read the shown activity and fragment from it.
     */
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        // Setting the system property start.log to true routes Robolectric's log to standard
        // output.
        if (Boolean.getBoolean("start.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // the stand-in's events are in June 2024; before them they are open to attend
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 6, 10, 9, 0).getMillis());
    }

    /**
     * Each test's server passes through here, so its subscription is active before the app
     * launches; openEvents checks mServer to decide whether to start the default one.
     */
    private void startServer(StandInServer server) {
        mServer = server;
        mServer.setSubscriptionActive(true);
    }

    @After
    public void tearDown() throws Exception {
        // Restored before anything else, so a failing stop cannot leave the fixed clock in place
        // for the next test.
        DateTimeUtils.setCurrentMillisSystem();
        if (mServer != null) {
            // Printed after each test that started a server, passing or failing, to show where the
            // app ended and which requests it made.
            System.out.println("Shown: " + mApp.activity() + " " + mApp.shownFragment() + "; requests: " + mServer.requests());
            mServer.stop();
        }
    }

    @Test
    public void listOpensDetailsWhereAttendSubscribesImageOpensFullScreenAndLocationOpensMap() throws Exception {
        openEvents();
        // Baking class is closed to attend: its row offers no "Attend"
        RecyclerView list = mApp.shownFragment().getView().findViewById(R.id.recycler_view);
        // Read from the app's resources, so the check follows the app's own wording.
        String attend = mApp.activity().getString(R.string.ATTEND);
        // Position 1 is the second row; each row is fetched through row, so it is scrolled into
        // view and bound before its texts are read.
        assertTrue(AppRunner.texts(row(list, 1)).contains("Baking class"));
        assertFalse(AppRunner.texts(row(list, 1)).contains(attend));
        assertTrue(AppRunner.texts(row(list, 0)).contains(attend));

        mApp.click(mApp.findText("Jazz evening"));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseEventDetailsFragment
                && mApp.findText("Live jazz on the terrace.") != null, 10000));
        View details = mApp.shownFragment().getView();
        // Index 1 of the details flipper must be shown once the event's description has appeared.
        assertEquals(1, ((android.widget.ViewFlipper) details.findViewById(R.id.event_details_view_flipper)).getDisplayedChild());
        assertEquals("12 Harbour Street, Tel Aviv", ((TextView) details.findViewById(R.id.location)).getText().toString());

        // Tapping Attend on an open event sends a GET to the event's Subscribe path; 701 is the
        // Jazz evening event's id in the served data.
        mApp.click(details.findViewById(R.id.container_attend));
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.method.equals("GET") && r.path.equals("/api/AppEvent/701/Subscribe")), 10000));
        // The label changes only after that request, so it is awaited on its own, for up to five
        // seconds.
        String attending = mApp.activity().getString(R.string.ATTENDING);
        assertTrue(mApp.runUntil(() -> attending.equals(
                ((TextView) details.findViewById(R.id.attend_text)).getText().toString()), 5000));

        // The image and the location each start their own activity, checked by class.
        mApp.click(details.findViewById(R.id.image));
        assertTrue(mApp.runUntilShown(FullscreenImageActivity.class, 10000));
        mApp.click(details.findViewById(R.id.container_location));
        assertTrue(mApp.runUntilShown(MapActivity.class, 10000));
    }

    /** The list's row at the position, scrolled to. */
    private View row(RecyclerView list, int position) {
        // A position that is off screen has no bound holder, so the list is scrolled first and
        // then given up to three seconds to lay it out.
        list.scrollToPosition(position);
        assertTrue(mApp.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void openEvents() throws Exception {
        // A test that has already started its own server keeps it.
        if (mServer == null) {
            startServer(AppRunner.startServer());
        }
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        // the drawer's sixth row, scrolled to as the taller Substance rows need
        RecyclerView drawer = mApp.activity().findViewById(R.id.navigation_recycler);
        // Waits for more than five rows, so that position 5, the sixth row, exists before the
        // drawer scrolls to it.
        assertTrue(mApp.runUntil(() -> drawer.getAdapter() != null && drawer.getAdapter().getItemCount() > 5, 10000));
        drawer.scrollToPosition(5);
        assertTrue(mApp.clickDrawerItem("Events", 10000));
        assertTrue(mApp.runUntil(() -> mApp.findText("Jazz evening") != null, 10000));
        // Index 1 of the events flipper must be the one shown once the first event's title has
        // appeared.
        assertEquals(1, ((android.widget.ViewFlipper) mApp.shownFragment().getView().findViewById(R.id.events_view_flipper)).getDisplayedChild());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        openEvents();
        RecyclerView list = mApp.shownFragment().getView().findViewById(R.id.recycler_view);
        // The first page holds two events.
        assertEquals(2, list.getAdapter().getItemCount());
        // Scrolling 5000 pixels reaches the end of the two rows, which makes the list ask for the
        // next page and grow to three items.
        list.scrollBy(0, 5000);
        assertTrue(mApp.runUntil(() -> list.getAdapter().getItemCount() == 3, 10000));
        // the page after the last event received
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/AppEvent?appEventId=702")));
        // Scrolling again must bring Wine tasting into view.
        list.scrollBy(0, 5000);
        assertTrue(mApp.runUntil(() -> mApp.findText("Wine tasting") != null, 5000));
    }

    /**
     * Starts the stand-in on a data copy (the Substance look when asked) whose calendar marks the
     * 14th and 20th of this month, the month the calendar opens on, and the 25th without events;
     * today has none. Returns the copy, for the day's events a test writes.
     */
    private Path startCalendarServer(boolean substance) throws IOException {
        // The writes go to a copy, so the shared data folder stays unchanged for other tests.
        Path data = AppRunner.copyData();
        // YearMonth.now reads the real clock, not Joda's fixed one, and gives yyyy-MM text to
        // which -14T00:00:00 and the other days are appended.
        String month = YearMonth.now().toString();
        write(data, "GET/api/AppEvent/ByMonthDay.json", "[{\"day\": \"" + month + "-14T00:00:00\", \"isEventsExists\": true},"
                + "{\"day\": \"" + month + "-20T00:00:00\", \"isEventsExists\": true},"
                + "{\"day\": \"" + month + "-25T00:00:00\", \"isEventsExists\": false}]");
        // An empty array makes any day that is asked for, today included, show the empty state
        // until pickDay writes that day's events.
        write(data, "GET/api/AppEvent/ByDate.json", "[]");
        if (substance) {
            // Each Substance change names a data file and a function from its current text to the
            // new text, applied as read, transform, write.
            for (Map.Entry<String, UnaryOperator<String>> change : PlatformServer.substance().entrySet()) {
                write(data, change.getKey(), change.getValue().apply(read(data, change.getKey())));
            }
        }
        // Started on the copy and passed through startServer, so the openEvents call that follows
        // keeps this server.
        startServer(new StandInServer(data.toFile()).start());
        // the calendar opens on the real month: the app's clocks agree, as on a phone
        DateTimeUtils.setCurrentMillisSystem();
        return data;
    }

    private static String read(Path data, String file) throws IOException {
        return new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8);
    }

    private static void write(Path data, String file, String text) throws IOException {
        // Files.write replaces the whole file, so each call sets that answer outright.
        Files.write(data.resolve(file), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the calendar from the events list's menu; checks the marked days and today's empty list. */
    private EventCalendarView openCalendar() throws Exception {
        openEvents();
        // The calendar is opened from the options-menu item through Robolectric's activity shadow.
        shadowOf(mApp.activity()).clickMenuItem(R.id.menu_item_calendar);
        // The screen is ready once the calendar fragment is shown and has asked for a day's
        // events.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseEventCalendarFragment
                && mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/AppEvent/ByDate?")), 10000));
        EventCalendarView calendar = mApp.shownFragment().getView().findViewById(R.id.calendar);
        YearMonth month = YearMonth.now();
        // Exactly two dates are selected, the 14th and the 20th; the 25th has isEventsExists false
        // and stays unmarked.
        assertTrue(mApp.runUntil(() -> calendar.getSelectedDates().size() == 2, 5000));
        assertEquals(Arrays.asList(day(month.atDay(14)), day(month.atDay(20))), calendar.getSelectedDates());
        // The calendar's current date is the first day of the month it shows.
        assertEquals(day(month.atDay(1)), calendar.getCurrentDate());
        return calendar;
    }

    private static CalendarDay day(LocalDate date) {
        // The month is passed zero-based, so June, month 6 in java.time, is given as 5.
        return CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    /**
     * Taps the calendar's cell of the date, with the server's events of that day being the event
     * file's event moved to that date; checks that the app asked for that day's events.
     */
    private void pickDay(Path data, EventCalendarView calendar, LocalDate date, String eventFile) throws Exception {
        // Every date-time in the event file that matches yyyy-MM-ddT gets the picked date, and its
        // time of day is kept, so an event's start moves onto that day.
        write(data, "GET/api/AppEvent/ByDate.json", "[" + read(data, eventFile)
                .replaceAll("\\d{4}-\\d{2}-\\d{2}T", date + "T") + "]");
        View cell = dayCell(calendar, day(date));
        assertNotNull(cell);
        // Requests sent before the tap are counted, so that only the ones sent after it are
        // searched.
        int sent = mServer.requests().size();
        mApp.click(cell);
        assertTrue(mApp.runUntil(() -> mServer.requests().stream().skip(sent)
                .anyMatch(r -> r.path.startsWith("/api/AppEvent/ByDate?")), 5000));
        // Everything up to the last '=' in the first new ByDate path is stripped, which leaves
        // epoch milliseconds.
        long stamp = Long.parseLong(mServer.requests().stream().skip(sent)
                .filter(r -> r.path.startsWith("/api/AppEvent/ByDate?")).findFirst().get().path.replaceAll(".*=", ""));
        // Those milliseconds must fall on the picked date in the device's default zone.
        assertEquals(date, Instant.ofEpochMilli(stamp).atZone(ZoneId.systemDefault()).toLocalDate());
    }

    /** The calendar's cell (the library's day view) of the date on the shown month. */
    private static View dayCell(View view, CalendarDay date) throws Exception {
        // The library's day views are matched by simple class name, and only shown ones count, so
        // a cell that is not on screen is never returned.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            // A shown day view of another date returns null, and the caller's loop goes on to the
            // next sibling.
            return date.equals(getDate.invoke(view)) ? view : null;
        }
        // Depth-first search in child order: the first matching cell found is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void calendarMarksEventDaysAndPickedDayShowsItsEventsWhichOpenDetails() throws Exception {
        Path data = startCalendarServer(false);
        EventCalendarView calendar = openCalendar();
        View screen = mApp.shownFragment().getView();
        // Today has no events, so the empty container is shown at first.
        assertTrue(screen.findViewById(R.id.container_empty).isShown());

        LocalDate twentieth = YearMonth.now().atDay(20);
        // The 20th is served the Baking class event, 702, as its only event.
        pickDay(data, calendar, twentieth, "GET/api/AppEvent/702.json");
        assertTrue(mApp.runUntil(() -> mApp.findText("Baking class") != null && mApp.findText("Baking class").isShown(), 5000));
        // Once an event is listed, the empty container hides and the date heading shows the picked
        // day.
        assertFalse(screen.findViewById(R.id.container_empty).isShown());
        assertEquals(twentieth.format(DateTimeFormatter.ofPattern("dd MMM yyyy")),
                ((TextView) screen.findViewById(R.id.date)).getText().toString());

        // The picked day's row opens the same details screen that the list opens.
        mApp.click(mApp.findText("Baking class"));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseEventDetailsFragment
                && mApp.findText("Learn our cheesecake.") != null, 10000));
    }

    @Test
    public void substanceCalendarMarksEventDaysAndPickedDayShowsItsEvents() throws Exception {
        Path data = startCalendarServer(true);
        EventCalendarView calendar = openCalendar();
        // With the Substance changes the calendar comes in its own fragment class, on top of the
        // marked-day checks that openCalendar has already made.
        assertTrue(mApp.shownFragment() instanceof SubstanceEventCalendarFragment);
        assertTrue(calendar.isShown());

        // The 14th is served the Jazz evening event, 701.
        pickDay(data, calendar, YearMonth.now().atDay(14), "GET/api/AppEvent/701.json");
        assertTrue(mApp.runUntil(() -> mApp.findText("Jazz evening") != null && mApp.findText("Jazz evening").isShown(), 5000));
    }

    @Test
    public void attendingEventUnsubscribes() throws Exception {
        // subscribed while subscription is closed: the user may still leave
        startServer(AppRunner.startServer("GET/api/AppEvent/701.json", "\"isSubscribed\": false", "\"isSubscribed\": true",
                "\"canSubscribe\": true", "\"canSubscribe\": false"));
        // The served 701 is already subscribed and closed to new subscriptions, so its details
        // open with the attending label.
        openEvents();
        mApp.click(mApp.findText("Jazz evening"));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseEventDetailsFragment
                && mApp.findText(mApp.activity().getString(R.string.ATTENDING)) != null, 10000));
        // Tapping attend on a subscribed event sends Unsubscribe instead of Subscribe.
        mApp.click(mApp.shownFragment().getView().findViewById(R.id.container_attend));
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/AppEvent/701/Unsubscribe")), 10000));
    }

    @Test
    public void substanceDetailsShowTheEvent() throws Exception {
        // Starts a server with the Substance changes applied to the default data; openEvents keeps
        // it.
        startServer(PlatformServer.startWith(PlatformServer.substance()));
        openEvents();
        mApp.click(mApp.findText("Jazz evening"));
        // In the Substance look the same event opens in a different details fragment class.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof SubstanceEventDetailsFragment
                && mApp.shows("Live jazz on the terrace."), 10000));
    }
}
