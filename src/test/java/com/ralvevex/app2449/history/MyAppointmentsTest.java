/*
 * Drives the app under Robolectric through a signed-in user's profile: sign in, open the
 * appointments tab, check the single row, decline it through a confirmation dialog, then open its
 * details. A second test does the same through the drawer's user header with the server's
 * substance data and also opens a purchase's details. Each step polls with AppRunner.runUntil
 * against a time limit, because views, fragments and server replies appear asynchronously. The
 * helpers return null until a view exists, so the polls can simply retry. Joda-Time's clock is
 * fixed before each test and restored after it, and the server is stopped in tearDown.
 */
package com.ralvevex.app2449.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.history.myappointmentinfo.BaseMyAppointmentInfoFragment;
import com.ralvevex.app2449.fragment.history.myappointmentinfo.SubstanceMyAppointmentInfoFragment;
import com.ralvevex.app2449.fragment.history.mypurchaseinfo.SubstanceMyPurchaseInfoFragment;
import com.ralvevex.app2449.fragment.profile.myprofile.SubstanceMyProfileFragment;
import com.ralvevex.app2449.fragment.history.myappointmentlist.BaseMyAppointmentListFragment;
import com.ralvevex.app2449.fragment.profile.myprofile.BaseMyProfileFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My appointments: the signed-in user's list, one appointment's details, decline. */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentsTest {

    /**
     * Set by each test before launch; tearDown checks it for null because a test can fail before
     * the server starts.
     */
    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() {
        // Boolean.getBoolean reads the JVM system property, so passing -Dstart.log=true sends
        // Robolectric's log to standard output.
        if (Boolean.getBoolean("start.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // the stand-in's appointment is on 10 June 2024 at 10:00, still ahead
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 6, 9, 9, 0).getMillis());
    }

    @After
    public void tearDown() throws Exception {
        // Restores the real Joda-Time clock so the fixed time from setUp does not carry into other
        // test classes.
        DateTimeUtils.setCurrentMillisSystem();
        if (mServer != null) {
            // Prints the last fragment and every recorded request, which helps read a failure
            // after the fact.
            System.out.println("Shown: " + mApp.shownFragment() + "; requests: " + mServer.requests());
            mServer.stop();
        }
    }

    @Test
    public void listShowsAppointmentDetailsShowOneAndDeclineSendsCall() throws Exception {
        mServer = PlatformServer.startDefault();
        signIn();

        // signed in, the app shows My profile; its tabs: feed, purchases, appointments, wishes
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseMyProfileFragment, 10000));
        // Index 2 is only clickable once the tab adapter has bound at least three items and the
        // holder is laid out; tab returns null until then.
        assertTrue(mApp.runUntil(() -> tab(2) != null, 10000));
        mApp.click(tab(2));
        // Waits for exactly one appointment and for its holder at position 0 to exist, since the
        // adapter can report items before layout creates views.
        assertTrue(mApp.runUntil(() -> visibleList() != null && visibleList().getAdapter().getItemCount() == 1
                && visibleList().findViewHolderForAdapterPosition(0) != null, 10000));
        View row = visibleList().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("72", text(row, R.id.booking_id_tv));
        assertEquals("10 June", text(row, R.id.booking_date_tv));
        assertEquals("10:00, Monday", text(row, R.id.booking_time_tv));

        // decline from the list: the confirmation dialog, then the server call
        mApp.click(row.findViewById(R.id.appointment_status));
        // The dialog opens asynchronously after the click, so this waits for it to be both created
        // and showing.
        assertTrue(mApp.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Passes only once the server has received the exact DELETE for this booking.
        assertTrue(mApp.runUntil(() -> declined(), 10000));

        // details of the appointment
        mApp.click(visibleList().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root));
        // Looks the row holder up again instead of reusing row, because the list may rebind after
        // the decline.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseMyAppointmentInfoFragment
                && mApp.findText("Order ID: 71") != null, 10000));
        assertNotNull(mApp.findText("Order date: 10 Jun 2024"));
        assertNotNull(mApp.findText("Deposit: $0.00"));
        assertTrue(mApp.shows("Coffee tasting"));
        assertTrue(mApp.shows("Avi Cohen"));
        // Expects the flipper to display its second child, index 1.
        assertEquals(1, ((android.widget.ViewFlipper) mApp.shownFragment().getView().findViewById(R.id.view_flipper)).getDisplayedChild());
    }

    /** Launches with the subscription active, opens sign-in from My profile and signs in. */
    private void signIn() {
        // Gives the device a fixed ANDROID_ID so every run sends the same device identity.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-2449");
        // Must happen before launch so the app's first subscription check already sees it as
        // active.
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        assertTrue(mApp.clickDrawerItem("My profile", 10000));
        assertTrue(mApp.runUntil(() -> shown(R.id.goToSignInBtn) != null, 10000));
        shown(R.id.goToSignInBtn).performClick();
        assertTrue(mApp.runUntil(() -> shown(R.id.email_edit) != null, 10000));
        ((TextView) shown(R.id.email_edit)).setText("test.user@example.com");
        ((TextView) shown(R.id.password_edit)).setText("secret1");
        shown(R.id.login_btn).performClick();
        // Sign-in is complete only when the account manager holds an account, not when the button
        // click returns.
        assertTrue(mApp.runUntil(() -> ((MenuActivity) mApp.activity()).getAccountManager().isAccountExist(), 10000));
    }

    /**
     * View.isShown also checks every ancestor, so a view that is inflated but sits under a hidden
     * parent counts as absent.
     */
    private View shown(int id) {
        View view = mApp.activity().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    /** The profile's tab at the position, or null. */
    private View tab(int position) {
        RecyclerView tabs = mApp.shownFragment().getView().findViewById(R.id.tab_recycler);
        // With no adapter, or too few items (for example position 2 with two tabs), there is no
        // tab yet and the caller keeps polling.
        if (tabs.getAdapter() == null || tabs.getAdapter().getItemCount() <= position) {
            return null;
        }
        // Scrolling first lets the holder be created; findViewHolderForAdapterPosition returns
        // null for positions not laid out.
        tabs.scrollToPosition(position);
        RecyclerView.ViewHolder holder = tabs.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.tab_item);
    }

    /** The appointments list of the profile page, or null. */
    private RecyclerView visibleList() {
        // Searches the shown fragment's child fragments, so the list is found only while the
        // appointments tab's fragment has a view.
        for (Fragment f : mApp.shownFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof BaseMyAppointmentListFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        return null;
    }

    private boolean declined() {
        for (StandInServer.Received r : mServer.requests()) {
            // Method and path are joined with a space and compared exactly, so a query string or
            // another booking id does not match.
            if ((r.method + " " + r.path).equals("DELETE /api/v2/bookings/BK-0072")) {
                return true;
            }
        }
        return false;
    }

    private static String text(View root, int id) {
        // Throws if the row has no view with this id or it is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Substance: from the profile the drawer's user header opens, an appointment's and a purchase's details. */
    @Test
    public void substanceAppointmentAndPurchaseInfoOpenFromTheProfile() throws Exception {
        // Starts the server with the substance data set, so the profile and info screens are the
        // Substance fragment variants.
        mServer = PlatformServer.startWith(PlatformServer.substance());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-2449");
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        // Here sign-in is reached through the drawer's user header instead of a drawer item.
        mApp.activity().findViewById(R.id.user_profile).performClick();
        assertTrue(mApp.runUntil(() -> shown(R.id.goToSignInBtn) != null, 10000));
        shown(R.id.goToSignInBtn).performClick();
        assertTrue(mApp.runUntil(() -> shown(R.id.email_edit) != null, 10000));
        ((TextView) shown(R.id.email_edit)).setText("test.user@example.com");
        ((TextView) shown(R.id.password_edit)).setText("secret1");
        // This layout's login button has the id loginBtn, not login_btn as in signIn.
        shown(R.id.loginBtn).performClick();
        assertTrue(mApp.runUntil(() -> ((MenuActivity) mApp.activity()).getAccountManager().isAccountExist(), 10000));
        // A second tap on the header, now signed in, opens the profile itself.
        mApp.activity().findViewById(R.id.user_profile).performClick();
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof SubstanceMyProfileFragment && tab(2) != null, 10000));

        mApp.click(tab(2));
        assertTrue(mApp.runUntil(() -> visibleList() != null && visibleList().findViewHolderForAdapterPosition(0) != null, 10000));
        mApp.click(visibleList().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof SubstanceMyAppointmentInfoFragment
                && mApp.shows("Coffee tasting"), 10000));

        // Going back must return to the profile with its tabs rebuilt before the purchases tab at
        // index 1 can be tapped.
        mApp.activity().onBackPressed();
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof SubstanceMyProfileFragment && tab(1) != null, 10000));
        mApp.click(tab(1));
        // Waits until the text is both present and visible, so the click reaches a laid-out row.
        assertTrue(mApp.runUntil(() -> mApp.findText("61") != null && mApp.findText("61").isShown(), 10000));
        mApp.click(mApp.findText("61"));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof SubstanceMyPurchaseInfoFragment
                && mApp.shows("Lemon cheesecake"), 10000));
    }
}
