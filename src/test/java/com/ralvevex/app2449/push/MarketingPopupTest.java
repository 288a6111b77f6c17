/*
 * Tests the popups and dialogs the app shows from its config and its usage counters. The popup
 * tests start a server whose config has its empty appPopups list replaced by the given entries,
 * open a section from the drawer, and advance the main looper's clock to check each popup's delay
 * and cancellation; shownDialogTitles reads titles from the dialogs Robolectric recorded. The rate
 * and share tests set the activity's MarketingPopupConfig counters directly, then bring on the
 * check by posting or by launching again, click the dialog buttons found by their string resources
 * and read the activity intent that followed.
 */
package com.ralvevex.app2449.push;

import static com.ralvevex.app2449.about.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.component.stat.MarketingPopupConfig;
import com.ralvevex.app2449.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** The config's marketing popups on their trigger section, and the rate dialog on every third new post. */
@RunWith(RobolectricTestRunner.class)
public class MarketingPopupTest {

    /**
     * Three popups: ids 1 and 2 share trigger 1, but only id 1 is enabled and it has a 30-second
     * delay and a link; id 3 has trigger 2.
     */
    private static final String POPUPS = "\"appPopups\": ["
            + "{\"popupId\":1,\"trigger\":\"1\",\"delay\":30,\"title\":\"Happy hour\",\"description\":\"Two coffees for one until 6 pm\","
            + "\"buttonTitle\":\"See the menu\",\"url\":\"https://example.com/menu\",\"isDisabled\":false},"
            + "{\"popupId\":2,\"trigger\":\"1\",\"title\":\"Old offer\",\"isDisabled\":true},"
            + "{\"popupId\":3,\"trigger\":\"2\",\"title\":\"Shop sale\",\"isDisabled\":false}]";

    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    private List<String> shownDialogTitles() {
        // Keeps dialogs that are still showing and have a visible title_tv; a dialog without that
        // view is left out.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(d -> (View) d.findViewById(R.id.title_tv)).filter(v -> v != null && v.getVisibility() == View.VISIBLE)
                .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }

    /** Starts the app on a config with the given popups, up to its main screen. */
    private void launchWith(String popups) throws Exception {
        // Swaps the config's empty popup list for the given text; the launch that follows reads
        // this config.
        mServer = AppRunner.startServer("GET/api/Application/AppConfigV2/2449.json", "\"appPopups\": []", popups);
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
    }

    /** Only the enabled popup of the opened section's trigger shows, after its delay; its button opens its page. */
    @Test
    public void sectionPopupShowsAfterItsDelayAndItsButtonOpensItsPage() throws Exception {
        launchWith(POPUPS);
        assertTrue(mApp.clickDrawerItem("News", 10000));
        // One second short of the 30-second delay, so no popup may show yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(shownDialogTitles().isEmpty());

        assertTrue(mApp.runUntil(() -> !shownDialogTitles().isEmpty(), 10000));
        // Exactly one title: the disabled popup 2 and popup 3, with its other trigger, stay
        // hidden.
        assertEquals(List.of("Happy hour"), shownDialogTitles());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(withText(popup.getWindow().getDecorView(), "Two coffees for one until 6 pm"));

        // The button starts a VIEW intent for the popup's url and closes the popup.
        popup.findViewById(R.id.action_btn).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.com/menu", page.getDataString());
        assertFalse(popup.isShowing());
    }

    /** Leaving the section for one of its screens before the delay cancels its popup. */
    @Test
    public void sectionPopupIsCancelledWhenTheUserLeavesFirst() throws Exception {
        launchWith(POPUPS);
        assertTrue(mApp.clickDrawerItem("News", 10000));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseNewsFeedFragment
                && mApp.shownFragment().getView().findViewById(R.id.newPostButton).isShown(), 10000));
        // Opening the new-post screen leaves the section before the delay ends.
        mApp.shownFragment().getView().findViewById(R.id.newPostButton).performClick();
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseNewPostFragment, 10000));

        // 31 seconds runs past popup 1's 30-second delay, yet no dialog may be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(shownDialogTitles().isEmpty());
    }

    /** A popup for any section shows once the main screen opens. */
    @Test
    public void anyTriggerPopupShowsAtStart() throws Exception {
        // Trigger 0 with a one-second delay: the popup must appear with no drawer choice at all.
        launchWith("\"appPopups\": [{\"popupId\":4,\"trigger\":\"0\",\"delay\":1,\"title\":\"Welcome\",\"isDisabled\":false}]");
        assertTrue(mApp.runUntil(() -> !shownDialogTitles().isEmpty(), 10000));
        assertEquals(List.of("Welcome"), shownDialogTitles());
    }

    /** Posts a text from the news feed's new-post screen and waits until the feed is back. */
    private void post(String text) {
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseNewsFeedFragment
                && mApp.shownFragment().getView().findViewById(R.id.newPostButton).isShown(), 10000));
        mApp.shownFragment().getView().findViewById(R.id.newPostButton).performClick();
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseNewPostFragment, 10000));
        View screen = mApp.shownFragment().getView();
        ((TextView) screen.findViewById(R.id.commentText)).setText(text);
        // sendImage sends the post; the feed must come back before the next step.
        screen.findViewById(R.id.sendImage).performClick();
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseNewsFeedFragment, 10000));
    }

    /** The rate offer's dialog, once shown. */
    private Dialog rateDialog() {
        // The dialog is found by its message text, read from the app's resources.
        String message = mApp.activity().getString(R.string.RATE_DIALOG_MESSAGE);
        assertTrue(mApp.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null, 10000));
        return ShadowDialog.getLatestDialog();
    }

    /** "No" counts from zero again; "yes" marks the app rated and opens its store page. */
    @Test
    public void thirdPostOffersRatingAndItsButtonsDoWhatTheySay() throws Exception {
        mServer = AppRunner.startServer();
        PushSteps.deviceId();
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        MarketingPopupConfig rate = ((MenuActivity) mApp.activity()).getMarketingPopupConfig();
        assertTrue(mApp.clickDrawerItem("News", 10000));

        // two posts counted before
        rate.incrementTillRateCounter();
        rate.incrementTillRateCounter();
        // With two already counted, this post is the third and must bring the rate dialog.
        post("Third post");
        Dialog dialog = rateDialog();
        withText(dialog.getWindow().getDecorView(), mApp.activity().getString(R.string.RATE_DIALOG_CANCEL)).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling resets the counter, so the threshold is no longer reached.
        assertFalse(rate.isCounterForRateReached());

        // After the reset, these two increments plus the next post make three again.
        rate.incrementTillRateCounter();
        rate.incrementTillRateCounter();
        post("Sixth post");
        dialog = rateDialog();
        withText(dialog.getWindow().getDecorView(), mApp.activity().getString(R.string.RATE_DIALOG_OK)).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page's link ends with the app's package name.
        assertTrue(store.getDataString(), store.getDataString().endsWith("com.ralvevex.app2449"));
        assertTrue(rate.isRated());
    }

    /** Once the time in the app reaches the threshold, the next start offers sharing; "yes" shares the config's link. */
    @Test
    public void shareOfferAfterItsTimeSharesTheAppsLink() throws Exception {
        mServer = AppRunner.startServer();
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        String message = mApp.activity().getString(R.string.SHARE_DIALOG_MESSAGE);
        // No dialog on a first start.
        assertNull(ShadowDialog.getLatestDialog());
        ((MenuActivity) mApp.activity()).getMarketingPopupConfig().increaseTillShareDuration(10 * 60 * 1000);

        // The second launch runs the start-up check with the ten minutes just added.
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), message));
        withText(dialog.getWindow().getDecorView(), mApp.activity().getString(R.string.SHARE_DIALOG_OK)).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share chooser carries the real intent in EXTRA_INTENT, and that intent's text is the
        // config's share link.
        assertEquals("http://share.example/app/2449",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(((MenuActivity) mApp.activity()).getMarketingPopupConfig().isShared());
    }
}
