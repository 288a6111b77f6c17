/*
 * Drives the menu activity under Robolectric against a local test server in each of two templates,
 * reading the drawer's row labels and clicking every row to check which screen fragment comes up
 * resumed. Each test starts its server first, then launchMenu waits for the menu and its first
 * screen. drawerTexts and walkDrawer both go through drawerRow, which scrolls the RecyclerView so
 * the row's view holder exists. clickAndExpect is the shared check: click, wait for the fragment
 * in fragment_container, let it settle, then reject any class whose simple name starts with the
 * other template's prefix. tearDown stops whichever server the test put in mServer.
 */
package com.ralvevex.app2449.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.about.aboutus.BaseAboutUsFragment;
import com.ralvevex.app2449.fragment.account.MyAccountFragment;
import com.ralvevex.app2449.fragment.account.mysettings.MySettingsFragment;
import com.ralvevex.app2449.fragment.addon.BaseAddonFragment;
import com.ralvevex.app2449.fragment.booking.category.BaseBookingCategoryFragment;
import com.ralvevex.app2449.fragment.chat.history.BaseChatHistoryFragment;
import com.ralvevex.app2449.fragment.events.list.BaseEventsFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.fragment.gallery.albums.BaseGalleryAlbumsFragment;
import com.ralvevex.app2449.fragment.shop.category.BaseShopCategoriesFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both templates: the menu's items in the drawer, and each item type (0-8, 10) opening its screen
 * in the template's look. The stand-in's menu: About us (3), News (0), Shop (1), Gallery (4),
 * Booking (7), Events (8), Chat (5), My profile (2), Our story (10, page 501), Settings (6).
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateDrawerTest {

    /**
     * Assigned at the start of each test and stopped in tearDown.
     */
    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    @Test
    public void blueberryDrawerListsItemsAndOpensTheirScreens() throws Exception {
        // With the default config every opened screen must not be a Substance class, so
        // "Substance" is passed as the other template.
        mServer = PlatformServer.startDefault();
        launchMenu();
        // settings (6) has its own row under the list
        assertEquals(Arrays.asList("About us", "News", "Shop", "Gallery", "Booking", "Events", "Chat",
                "My profile", "Our story"), drawerTexts());
        // Walks the nine rows in the adapter; Settings is not among them, so it is clicked on its
        // own container view afterwards.
        walkDrawer("Substance");
        clickAndExpect(mApp.activity().findViewById(R.id.settings_container), MySettingsFragment.class, "Substance");
    }

    @Test
    public void substanceDrawerListsItemsAndOpensTheirScreens() throws Exception {
        mServer = PlatformServer.startWith(PlatformServer.substance());
        launchMenu();
        // Only the Substance layout is expected to have drawer_container, so this confirms that
        // layout was inflated before the list is read.
        assertTrue(mApp.activity().findViewById(R.id.drawer_container) != null);
        // profile (2) and settings (6) have their own views: the user header and the settings button
        assertEquals(Arrays.asList("About us", "News", "Shop", "Gallery", "Booking", "Events", "Chat",
                "Our story"), drawerTexts());
        walkDrawer("Blueberry");
        // Profile and settings sit outside the list in this template, so they are clicked by their
        // own ids after the walk.
        clickAndExpect(mApp.activity().findViewById(R.id.user_profile), MyAccountFragment.class, "Blueberry");
        clickAndExpect(mApp.activity().findViewById(R.id.settings_button), MySettingsFragment.class, "Blueberry");
    }

    private void launchMenu() {
        // Running with the JVM property start.log set to true sends Robolectric's log output to
        // standard output.
        if (Boolean.getBoolean("start.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // Turned on before launching, so the app starts with an active subscription.
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        // About us is the first item and the screen shown at start; waiting for it means the menu
        // has finished its first load.
        assertTrue(mApp.runUntil(() -> shown() instanceof BaseAboutUsFragment, 10000));
        // The condition never holds, so runUntil spends its whole second and lets pending work
        // finish before the drawer is read.
        mApp.runUntil(() -> false, 1000);
    }

    private RecyclerView drawerList() {
        return (RecyclerView) mApp.activity().findViewById(R.id.navigation_recycler);
    }

    /** The drawer row at the position, scrolled into view. */
    private View drawerRow(int position) {
        RecyclerView list = drawerList();
        // Rows off screen have no view holder, so the list scrolls first and then waits up to
        // three seconds for the holder to be laid out.
        list.scrollToPosition(position);
        assertTrue("drawer row " + position,
                mApp.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> drawerTexts() {
        List<String> texts = new ArrayList<>();
        // drawerRow scrolls to each index in turn, so every label is read even when the list is
        // taller than the screen.
        for (int i = 0; i < drawerList().getAdapter().getItemCount(); i++) {
            texts.add(((TextView) drawerRow(i).findViewById(R.id.item_text)).getText().toString());
        }
        return texts;
    }

    /** Chooses each row and waits for its screen; a logged-out user's profile asks to sign in. */
    private void walkDrawer(String otherTemplate) {
        // Maps each label to the base fragment class; either template's subclass passes the
        // screen.isInstance check in clickAndExpect.
        Map<String, Class<? extends Fragment>> screens = new HashMap<>();
        screens.put("About us", BaseAboutUsFragment.class);
        screens.put("News", BaseNewsFeedFragment.class);
        screens.put("Shop", BaseShopCategoriesFragment.class);
        screens.put("Gallery", BaseGalleryAlbumsFragment.class);
        screens.put("Booking", BaseBookingCategoryFragment.class);
        screens.put("Events", BaseEventsFragment.class);
        screens.put("Chat", BaseChatHistoryFragment.class);
        screens.put("My profile", MyAccountFragment.class);
        screens.put("Our story", BaseAddonFragment.class);
        // About us is shown at the start: open another screen first
        List<String> order = new ArrayList<>(drawerTexts());
        // Moves About us to the end, e.g. [About us, News, ..., Our story] becomes [News, ..., Our
        // story, About us], so each click changes the shown screen instead of choosing the current
        // one.
        order.add(order.remove(0));
        for (String name : order) {
            // The position is looked up again by label on each pass rather than taken from the
            // loop order.
            int position = drawerTexts().indexOf(name);
            // the row as a whole takes the click
            clickAndExpect(drawerRow(position), screens.get(name), otherTemplate);
        }
    }

    private void clickAndExpect(View view, Class<? extends Fragment> screen, String otherTemplate) {
        // performClick runs the click listener at once; the fragment change it starts is awaited
        // below.
        view.performClick();
        assertTrue("shows " + screen.getSimpleName() + ", not " + shown(),
                mApp.runUntil(() -> screen.isInstance(shown()) && shown().isResumed(), 10000));
        // as a user would: the screen's loading ends before the next choice
        mApp.runUntil(() -> false, 1000);
        // With otherTemplate "Substance", any shown class whose simple name begins with Substance
        // fails, and the failure message is its full class name.
        assertFalse(shown().getClass().getName(), shown().getClass().getSimpleName().startsWith(otherTemplate));
    }

    private Fragment shown() {
        // May be null before any screen is added; callers test it with instanceof or isInstance
        // first, which both reject null.
        return ((MenuActivity) mApp.activity()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
