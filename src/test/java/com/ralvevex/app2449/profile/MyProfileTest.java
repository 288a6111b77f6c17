/*
 * Checks the signed-in user's profile screen: the user's details, the tab row built from the app's
 * settings and the page each tab opens in the ViewPager. Each test starts a server and signs in,
 * through ProfileScreens from the drawer or, for Substance, through the drawer's user header. The
 * tab RecyclerView is read through tabs and tab, which wait and scroll until view holders exist.
 * assertTabShows clicks a tab and walks the page's view tree with texts to find the expected
 * strings. tearDown takes subscribers off the EventBus before stopping the server.
 */
package com.ralvevex.app2449.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.profile.myprofile.BaseMyProfileFragment;
import com.ralvevex.app2449.fragment.profile.myprofile.SubstanceMyProfileFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** My profile: the signed-in user, the tabs the settings allow and each tab's page. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    /**
     * Built on mApp, so its steps act on the same running app as this test's own lookups.
     */
    private final ProfileScreens mScreens = new ProfileScreens(mApp);

    @After
    public void tearDown() throws Exception {
        // leave goes first, while the activity and its fragments are still reachable through mApp.
        mScreens.leave();
        mServer.stop();
    }

    @Test
    public void showsUserAndEveryTabWithItsPage() throws Exception {
        mServer = PlatformServer.startDefault();
        mScreens.signInFromMyProfile(mServer);
        // Both the name and the address come from the signed-in user's profile as the server
        // returns it.
        assertTrue(mApp.runUntil(() -> mApp.shows("Test User") && mApp.shows("5 Rothschild Blvd"), 10000));
        // The flipper must have switched to child 1 before the tabs are read.
        assertTrue(mApp.runUntil(() -> ((android.widget.ViewFlipper) mApp.shownFragment().getView().findViewById(R.id.profile_view_flipper)).getDisplayedChild() == 1, 10000));
        // Six tabs in this order when shop and booking are both on.
        assertEquals(Arrays.asList("My posts", "My purchases", "My appointments", "My wish list",
                "My loyalty", "My notifications"), tabTitles());

        // each tab shows its own page: my post, my wish, and the loyalty and notification
        // entries that their presenters make up (they ask no server)
        assertTabShows(0, "My first post here.");
        assertTabShows(3, "Lemon cheesecake");
        // containsAll compares whole texts, so "10" must be the entire text of one TextView on the
        // loyalty page, not part of a longer string.
        assertTabShows(4, "Discount #1", "10");
        assertTabShows(5, "FirstName LastName", "had a test 11times");
    }

    @Test
    public void shopAndBookingOffLeaveTheirTabsOut() throws Exception {
        // Rewrites the app's config JSON before it is served; String.replace only matches where
        // the served text has exactly this spacing after each key.
        mServer = PlatformServer.startWith(Collections.singletonMap("GET/api/Application/AppConfigV2/2449.json",
                s -> s.replace("\"isShopAvailable\": true", "\"isShopAvailable\": false")
                        .replace("\"isBookingAvailable\": true", "\"isBookingAvailable\": false")));
        mScreens.signInFromMyProfile(mServer);
        // Purchases and appointments drop out and the other four keep their order.
        assertEquals(Arrays.asList("My posts", "My wish list", "My loyalty", "My notifications"), tabTitles());

        // the second tab opens the wish list, the page at the tab's position
        assertTabShows(1, "Lemon cheesecake");
    }

    @Test
    public void substanceOpensItFromTheDrawersUserHeader() throws Exception {
        mServer = PlatformServer.startWith(PlatformServer.substance());
        mScreens.launch(mServer);
        // the header sits in the closed drawer; to a guest it leads to sign-in
        mApp.activity().findViewById(R.id.user_profile).performClick();
        // A guest's profile offers a sign-in button; each form view is awaited until shown before
        // it is used.
        mScreens.shown(R.id.goToSignInBtn).performClick();
        ((TextView) mScreens.shown(R.id.email_edit)).setText("test.user@example.com");
        ((TextView) mScreens.shown(R.id.password_edit)).setText("secret1");
        mScreens.shown(R.id.loginBtn).performClick();
        // Sign-in counts as done once the account manager reports an account; only then is the
        // header clicked again.
        assertTrue(mApp.runUntil(() -> ((MenuActivity) mApp.activity()).getAccountManager().isAccountExist(), 10000));

        mApp.activity().findViewById(R.id.user_profile).performClick();
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof SubstanceMyProfileFragment, 10000));
        assertEquals(Arrays.asList("My posts", "My purchases", "My appointments", "My wish list",
                "My loyalty", "My notifications"), tabTitles());
        assertTabShows(3, "Lemon cheesecake");
    }

    /**
     * Waits up to 30 seconds for a profile fragment, then for the tab adapter to hold more than
     * one item; every caller goes through these waits again.
     */
    private RecyclerView tabs() {
        // a first test in a busy JVM may take long to start
        assertTrue("shown: " + mApp.shownFragment(), mApp.runUntil(() -> mApp.shownFragment() instanceof BaseMyProfileFragment, 30000));
        RecyclerView tabs = mApp.shownFragment().getView().findViewById(R.id.tab_recycler);
        assertTrue(mApp.runUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 1, 30000));
        return tabs;
    }

    private RecyclerView.ViewHolder tab(int position) {
        RecyclerView tabs = tabs();
        // Only laid-out rows have view holders, so the list scrolls to the row before waiting for
        // it.
        tabs.scrollToPosition(position);
        assertTrue(mApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(position) != null, 5000));
        return tabs.findViewHolderForAdapterPosition(position);
    }

    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        // tabs() runs on each pass, repeating its waits, and tab(i) scrolls to each row in turn.
        for (int i = 0; i < tabs().getAdapter().getItemCount(); i++) {
            titles.add(((TextView) tab(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Clicks the tab and waits until the pager shows its page with every one of the texts. */
    private void assertTabShows(int position, String... texts) {
        // The click goes to the tab_item view inside the row rather than to the row itself.
        mApp.click(tab(position).itemView.findViewById(R.id.tab_item));
        ViewPager pager = mApp.shownFragment().getView().findViewById(R.id.viewpager);
        assertTrue("tab " + position + " shows " + Arrays.toString(texts), mApp.runUntil(() -> {
            // Passes only when the pager is on this position, the item's view exists and every
            // wanted text is among the page's texts.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
            return pager.getCurrentItem() == position && page != null && texts(page).containsAll(Arrays.asList(texts));
        }, 10000));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth first, a view's own text before its children's; for a view that is not a ViewGroup
        // the loop runs zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
