/*
 * Walks the booking flow end to end on a StandInServer: categories and services, the Blueberry and
 * Substance calendars, then the confirm screen with a coupon and cash, card or provider payment.
 * setUp fixes Joda time so the calendars open on the month of the server's free times, and
 * tearDown restores it. The helpers build on each other: openCoffeeTasting reaches the service,
 * openCoffeeTastingBlueberry waits for its additional services, and confirmWithMayaGolan goes on
 * through the single calendar to the confirm screen. Request bodies are read through request,
 * which waits for a matching method and path. Cells are clicked only once their view holders
 * exist.
 */
package com.ralvevex.app2449.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.about.aboutus.BaseAboutUsFragment;
import com.ralvevex.app2449.fragment.booking.calendar.fragment.BaseBookingCalendarFragment;
import com.ralvevex.app2449.fragment.booking.confirm.BaseBookingConfirmFragment;
import com.ralvevex.app2449.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment;
import com.ralvevex.app2449.fragment.booking.services.BaseBookingServicesFragment;
import com.ralvevex.app2449.fragment.booking.services.SubstanceBookingAdditionalServicesPanelFragment;
import com.ralvevex.app2449.fragment.booking.services.SubstanceBookingServicesFragment;
import com.ralvevex.app2449.fragment.shop.WebPaymentFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Booking: categories, services with additional services, both calendars, confirm, coupon and payment. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Null until a test calls startServer or builds its own server; tearDown checks for that.
     */
    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() {
        // Setting the system property start.log sends Robolectric's log to standard output.
        if (Boolean.getBoolean("start.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // the stand-in's free times are in June 2024
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 6, 10, 9, 0).getMillis());
    }

    @After
    public void tearDown() throws Exception {
        // Restoring the system clock keeps the fixed time from leaking into later tests in the
        // same JVM.
        DateTimeUtils.setCurrentMillisSystem();
        if (mServer != null) {
            // Printed on every run, so the output of a failed test shows which fragment it stopped
            // on and which calls were made.
            System.out.println("Shown: " + mApp.shownFragment() + "; requests: " + mServer.requests());
            mServer.stop();
        }
    }

    /** Starts the stand-in, subscription active; with a file, on a changed copy (AppRunner.startServer). */
    private void startServer(String file, String... fromTo) throws IOException {
        // A null file starts the unchanged data; otherwise fromTo holds pairs, the text to find
        // and then its replacement, applied to that file.
        mServer = file == null ? AppRunner.startServer() : AppRunner.startServer(file, fromTo);
        mServer.setSubscriptionActive(true);
    }

    /** Opens Booking from the drawer, the category "Tastings" and clicks the service "Coffee tasting". */
    private void openCoffeeTasting() {
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        assertTrue(mApp.clickDrawerItem("Booking", 10000));
        assertTrue(mApp.runUntil(() -> mApp.findText("Tastings") != null, 10000));
        // Both categories must be listed, though only Tastings is opened.
        assertNotNull(mApp.findText("Workshops"));
        mApp.click(mApp.findText("Tastings"));
        // The fragment type and the service name are awaited together, since the fragment can show
        // before its list fills.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseBookingServicesFragment
                && mApp.findText("Coffee tasting") != null, 10000));
        mApp.click(mApp.findText("Coffee tasting"));
    }

    /** Blueberry: the chosen service shows its additional services and the next button. */
    private View openCoffeeTastingBlueberry() {
        openCoffeeTasting();
        View services = mApp.shownFragment().getView();
        // The row must be on screen, not merely present in the view tree.
        assertTrue(mApp.runUntil(() -> mApp.findText("Cake pairing") != null
                && mApp.findText("Cake pairing").isShown(), 5000));
        return services;
    }

    /** Blueberry single calendar: Maya Golan, 10 June at 12:00, then the confirm screen. */
    private View confirmWithMayaGolan() throws Exception {
        View services = openCoffeeTastingBlueberry();
        mApp.click(services.findViewById(R.id.next_button));

        // single calendar: staff, recommended dates, the month and the free times of the stand-in
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseBookingCalendarFragment
                && mApp.findText("Maya Golan") != null, 10000));
        View calendarScreen = mApp.shownFragment().getView();
        assertNotNull(mApp.findText("Avi Cohen"));
        assertNotNull(mApp.findText("11 Jun"));
        assertEquals("June 2024", text(calendarScreen, R.id.month));
        // With no additional service chosen, the calendar request lists no additional
        // appointments.
        assertEquals("[]", new JSONObject(request("POST", "/api/v2/calendar/401").body)
                .getJSONArray("additionalAppointmentIds").toString());
        mApp.click(mApp.findText("Maya Golan"));
        // Maya Golan is free on 10 June at 12:00 only: the grid's first cell
        clickCell(calendarScreen.findViewById(R.id.recycler_calendar), 0);
        mApp.click(calendarScreen.findViewById(R.id.next_button));

        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseBookingConfirmFragment, 10000));
        View confirm = mApp.shownFragment().getView();
        assertEquals("Maya Golan", text(confirm, R.id.staff_name));
        // The services list binds after the fragment shows, so its first row is polled through
        // serviceRow.
        assertTrue(mApp.runUntil(() -> serviceRow(confirm, 0).startsWith("Coffee tasting"), 5000));
        return confirm;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The name and duration of the confirm screen's service row. */
    private static String serviceRow(View confirm, int position) {
        RecyclerView.ViewHolder row = ((RecyclerView) confirm.findViewById(R.id.recycler_services))
                .findViewHolderForAdapterPosition(position);
        // A null holder means the row is not bound yet; returning an empty string lets callers
        // poll with startsWith instead of failing on null.
        return row == null ? "" : text(row.itemView, R.id.name_duration);
    }

    /** Clicks the calendar cell at the adapter position. */
    private void clickCell(RecyclerView calendar, int position) {
        // A holder exists only once its adapter position is laid out, so the click waits for it.
        assertTrue(mApp.runUntil(() -> calendar.findViewHolderForAdapterPosition(position) != null, 5000));
        mApp.click(calendar.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The first request with the method and path (query aside), waiting for it a while. */
    private StandInServer.Received request(String method, String path) {
        // Appending "?" matches a path with or without a query but not a longer path:
        // "/api/Coupon/booking?couponCode=SUMMER5?" starts with "/api/Coupon/booking?", yet
        // "/api/v2/calendar/401/suggested?" does not start with "/api/v2/calendar/401?". The
        // wait's result is ignored, so the method returns null if nothing matches within ten
        // seconds.
        mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.method.equals(method) && (r.path + "?").startsWith(path + "?")), 10000);
        return mServer.requests().stream()
                .filter(r -> r.method.equals(method) && (r.path + "?").startsWith(path + "?")).findFirst().orElse(null);
    }

    private View dialogFragmentView(String tag) {
        assertTrue(mApp.runUntil(() -> {
            // The tag is looked up in the shown fragment's manager, and the view is awaited
            // because it is created after the fragment is added.
            Fragment f = mApp.shownFragment().getFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        }, 5000));
        return mApp.shownFragment().getFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void singleCalendarStaffCouponAndCashSendChosenServiceStaffDateAndTime() throws Exception {
        startServer(null);
        View confirm = confirmWithMayaGolan();

        mApp.click(confirm.findViewById(R.id.enter_coupon));
        ((TextView) confirm.findViewById(R.id.promocode)).setText("SUMMER5");
        mApp.click(confirm.findViewById(R.id.confirm_button));
        StandInServer.Received coupon = request("POST", "/api/Coupon/booking");
        // The coupon code travels as a query parameter, and the body lists the chosen appointment
        // ids.
        assertEquals("/api/Coupon/booking?couponCode=SUMMER5", coupon.path);
        assertEquals("[401]", coupon.body);
        // 40 less the coupon's 5
        assertTrue(mApp.runUntil(() -> text(confirm, R.id.total_time_price).contains("35"), 5000));

        // cash is preselected; while the booking is sent, the progress stands in for the button
        confirm.findViewById(R.id.confirm_button_booking).performClick();
        // The flipper's second child stands in for the booking button while the request runs.
        assertEquals(1, ((ViewFlipper) confirm.findViewById(R.id.button_view_flipper)).getDisplayedChild());
        assertFalse(confirm.findViewById(R.id.confirm_button_booking).isShown());
        JSONObject body = new JSONObject(request("POST", "/api/v2/bookings").body);
        JSONObject appointment = body.getJSONArray("appointments").getJSONObject(0);
        // 401 is the appointment of the chosen service, the id the calendar request used, and 502
        // is the staff id sent for Maya Golan.
        assertEquals(401, appointment.getInt("appointmentId"));
        assertEquals(502, appointment.getInt("staffId"));
        assertEquals("2024-06-10T12:00:00", appointment.getString("startDate"));
        assertEquals("SUMMER5", body.getString("couponCode"));
        // Cash is sent as payment type 0; the card test expects 1.
        assertEquals(0, body.getJSONObject("paymentInfo").getInt("paymentType"));
        // A confirmed booking returns the app to the about-us fragment with a confirmation toast.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseAboutUsFragment, 5000));
        assertEquals(mApp.activity().getString(R.string.BOOKING_CONFIRMED), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void additionalServiceUsesSuggestedCalendarAndBooksBothServices() throws Exception {
        startServer(null);
        View services = openCoffeeTastingBlueberry();
        mApp.click(mApp.findText("Cake pairing"));
        mApp.click(services.findViewById(R.id.next_button));

        // suggested calendar: no staff choice, the recommended dates and the combinations' free times
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseBookingCalendarFragment
                && mApp.findText("10 Jun") != null, 10000));
        View calendarScreen = mApp.shownFragment().getView();
        assertFalse(calendarScreen.findViewById(R.id.recycler_staff).isShown());
        // Choosing Cake pairing adds appointment 402 to the suggested calendar request.
        assertEquals("[402]", new JSONObject(request("POST", "/api/v2/calendar/401/suggested").body)
                .getJSONArray("additionalAppointmentIds").toString());
        // rows 09:00, 10:00, 12:00; the second cell: 10 June at 10:00, coffee tasting then cake pairing
        clickCell(calendarScreen.findViewById(R.id.recycler_calendar), 1);
        mApp.click(calendarScreen.findViewById(R.id.next_button));

        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseBookingConfirmFragment, 10000));
        View confirm = mApp.shownFragment().getView();
        // The main service must come first, with two rows in all.
        assertTrue(mApp.runUntil(() -> serviceRow(confirm, 0).startsWith("Coffee tasting")
                && ((RecyclerView) confirm.findViewById(R.id.recycler_services)).getAdapter().getItemCount() == 2, 5000));
        mApp.click(confirm.findViewById(R.id.confirm_button_booking));
        JSONArray appointments = new JSONObject(request("POST", "/api/v2/bookings").body).getJSONArray("appointments");
        assertEquals(2, appointments.length());
        // The additional service follows at 11:00, one hour after the 10:00 start picked in the
        // grid.
        assertEquals(402, appointments.getJSONObject(1).getInt("appointmentId"));
        assertEquals("2024-06-10T11:00:00", appointments.getJSONObject(1).getString("startDate"));
    }

    @Test
    public void creditCardThroughPaymentPanelOpensWebPayment() throws Exception {
        // The booking answer gets a redirect URL, which the test expects to open in
        // WebPaymentFragment.
        startServer("POST/api/v2/bookings.json", "\"redirectUrl\": null", "\"redirectUrl\": \"http://pay.example/booking/1\"");
        View confirm = confirmWithMayaGolan();
        mApp.click(confirm.findViewById(R.id.credit_card));
        mApp.click(confirm.findViewById(R.id.confirm_button_booking));
        // Card payment opens a payment panel dialog whose own confirm button sends the booking.
        mApp.click(dialogFragmentView(BasePaymentPanelFragment.Companion.getTAG()).findViewById(R.id.confirm_button_panel));

        JSONObject paymentInfo = new JSONObject(request("POST", "/api/v2/bookings").body).getJSONObject("paymentInfo");
        assertEquals(1, paymentInfo.getInt("paymentType"));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof WebPaymentFragment, 10000));
    }

    @Test
    public void alipayStandInUnpaidShowsErrorAndStays() throws Exception {
        // Two replacements in the booking answer: the parameters get a value and the payment
        // provider goes from 4 to 5.
        startServer("POST/api/v2/bookings.json", "\"parameters\": null", "\"parameters\": \"order=1\"",
                "\"paymentProvider\": 4", "\"paymentProvider\": 5");
        View confirm = confirmWithMayaGolan();
        mApp.click(confirm.findViewById(R.id.confirm_button_booking));
        assertNotNull(request("POST", "/api/v2/bookings"));
        String error = mApp.activity().getString(R.string.ERROR);
        assertTrue(mApp.runUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The flow does not move on after the error, so another try stays possible.
        assertTrue(mApp.shownFragment() instanceof BaseBookingConfirmFragment);
        // the button is back for another try
        assertTrue(confirm.findViewById(R.id.confirm_button_booking).isShown());
    }

    @Test
    public void substanceCalendarBooksChosenDayAndTime() throws Exception {
        // Changing the config's booking value from 0 to 1 selects the Substance booking screens.
        startServer("GET/api/Application/AppConfigV2/2449.json", "\"booking\": 0", "\"booking\": 1");
        openCoffeeTasting();
        // Substance: the additional services come in a bottom panel over the services list; next without any
        View panel = dialogFragmentView(SubstanceBookingAdditionalServicesPanelFragment.Companion.getTAG());
        // The services fragment must stay visible beneath the panel.
        assertTrue(((MenuActivity) mApp.activity()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SubstanceBookingServicesFragment && f.isVisible()));
        // The panel must list exactly one additional service.
        assertTrue(mApp.runUntil(() -> ((RecyclerView) panel.findViewById(R.id.recycler_additional_services))
                .getAdapter().getItemCount() == 1, 5000));
        mApp.click(panel.findViewById(R.id.next_button));

        // single calendar of the month: 10 June is chosen, its free times are 10.00 and 12.00
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseBookingCalendarFragment, 10000));
        View calendarScreen = mApp.shownFragment().getView();
        RecyclerView times = calendarScreen.findViewById(R.id.recycler_time);
        // The times arrive from the server once the day is loaded, so their count is polled.
        assertTrue(mApp.runUntil(() -> times.getAdapter().getItemCount() == 2, 10000));
        assertNotNull(mApp.findText("10.00"));
        assertEquals("June 2024", text(calendarScreen, R.id.month));
        // the content, inside the toolbar layout under its app bar, keeps its height
        assertTrue(times.getHeight() > 0);
        // Maya Golan has 12.00 only
        mApp.click(mApp.findText("Maya Golan"));
        // Choosing a staff member narrows the list to that person's times.
        assertTrue(mApp.runUntil(() -> times.getAdapter().getItemCount() == 1 && mApp.findText("12.00") != null, 5000));
        clickCell(times, 0);
        mApp.click(calendarScreen.findViewById(R.id.next_button));

        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseBookingConfirmFragment, 10000));
        View confirm = mApp.shownFragment().getView();
        // A height above zero shows the confirm layout measured its total row.
        assertTrue(confirm.findViewById(R.id.total_time_price).getHeight() > 0);
        mApp.click(confirm.findViewById(R.id.confirm_button_booking));
        JSONObject appointment = new JSONObject(request("POST", "/api/v2/bookings").body)
                .getJSONArray("appointments").getJSONObject(0);
        assertEquals(401, appointment.getInt("appointmentId"));
        assertEquals(502, appointment.getInt("staffId"));
        assertEquals("2024-06-10T12:00:00", appointment.getString("startDate"));
    }

    /** Substance: a recommended date picks that day of the strip; one outside the shown month leaves it. */
    @Test
    public void substanceRecommendedDateChoosesThatDay() throws Exception {
        // today is 9 June, the strip's first day; the recommended dates are 10 June and 2 July
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 6, 9, 9, 0).getMillis());
        // This test builds its own data copy because it writes a new dates answer as well as
        // changing the config.
        java.nio.file.Path data = AppRunner.copyData();
        java.nio.file.Path config = data.resolve("GET/api/Application/AppConfigV2/2449.json");
        java.nio.file.Files.write(config, new String(java.nio.file.Files.readAllBytes(config), "UTF-8")
                .replace("\"booking\": 0", "\"booking\": 1").getBytes("UTF-8"));
        // The dates answer holds one date inside the June strip and one in July.
        java.nio.file.Files.write(data.resolve("POST/api/v2/calendar/401/dates.json"),
                "[{\"date\": \"2024-06-10T00:00:00\"}, {\"date\": \"2024-07-02T00:00:00\"}]".getBytes("UTF-8"));
        // The server is built directly on the edited directory rather than through startServer.
        mServer = new StandInServer(data.toFile()).start();
        mServer.setSubscriptionActive(true);
        openCoffeeTasting();
        mApp.click(dialogFragmentView(SubstanceBookingAdditionalServicesPanelFragment.Companion.getTAG())
                .findViewById(R.id.next_button));

        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseBookingCalendarFragment, 10000));
        View calendarScreen = mApp.shownFragment().getView();
        RecyclerView recommended = calendarScreen.findViewById(R.id.recycler_recommended_dates);
        RecyclerView times = calendarScreen.findViewById(R.id.recycler_time);
        assertTrue(mApp.runUntil(() -> recommended.getAdapter().getItemCount() == 2, 10000));
        // No times are listed until a day is picked.
        assertEquals(0, times.getAdapter().getItemCount());
        // 10 June: its free times are 10.00 and 12.00
        clickCell(recommended, 0);
        assertTrue(mApp.runUntil(() -> times.getAdapter().getItemCount() == 2 && mApp.findText("10.00") != null, 5000));
        // 2 July is not in June's strip
        clickCell(recommended, 1);
        // A fixed pause, since the condition never holds; the list must still hold 10 June's two
        // times.
        mApp.runUntil(() -> false, 300);
        assertEquals(2, times.getAdapter().getItemCount());
    }

    @Test
    public void substanceSuggestedCalendarBooksServiceWithAdditionalService() throws Exception {
        startServer("GET/api/Application/AppConfigV2/2449.json", "\"booking\": 0", "\"booking\": 1");
        openCoffeeTasting();
        View panel = dialogFragmentView(SubstanceBookingAdditionalServicesPanelFragment.Companion.getTAG());
        RecyclerView additional = panel.findViewById(R.id.recycler_additional_services);
        // Picking the panel's first additional service makes the calendar ask for suggested
        // combinations.
        clickCell(additional, 0);
        mApp.click(panel.findViewById(R.id.next_button));

        // the combinations of 10 June start at 10.00 and 12.00
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseBookingCalendarFragment, 10000));
        View calendarScreen = mApp.shownFragment().getView();
        RecyclerView times = calendarScreen.findViewById(R.id.recycler_time);
        assertTrue(mApp.runUntil(() -> times.getAdapter().getItemCount() == 2 && mApp.findText("10.00") != null, 10000));
        assertEquals("[402]", new JSONObject(request("POST", "/api/v2/calendar/401/suggested").body)
                .getJSONArray("additionalAppointmentIds").toString());
        clickCell(times, 0);
        mApp.click(calendarScreen.findViewById(R.id.next_button));

        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseBookingConfirmFragment, 10000));
        mApp.click(mApp.shownFragment().getView().findViewById(R.id.confirm_button_booking));
        JSONArray appointments = new JSONObject(request("POST", "/api/v2/bookings").body).getJSONArray("appointments");
        assertEquals(2, appointments.length());
        // The main service starts at 10:00, the first time cell, and the additional appointment
        // follows it.
        assertEquals("2024-06-10T10:00:00", appointments.getJSONObject(0).getString("startDate"));
        assertEquals(402, appointments.getJSONObject(1).getInt("appointmentId"));
    }
}
