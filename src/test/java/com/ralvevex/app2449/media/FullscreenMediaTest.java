/*
 * Opens the news feed with the subscription active and checks media reached from its rows: a
 * YouTube post opening FullscreenWebViewActivity, and a picture or video post sharing its file to
 * the chooser. openFeed launches the app and uses the drawer. item scrolls to a row and returns
 * its bound view. clickable collects a row's views that have click listeners, so the YouTube view
 * can be found by type rather than id. startedIntent runs the main looper until an activity start
 * is recorded. Each test starts its own server, and tearDown stops it.
 */
package com.ralvevex.app2449.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.about.Views;
import com.ralvevex.app2449.activity.FullscreenWebViewActivity;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.server.StandInServer;
import com.ralvevex.app2449.view.feed.BaseFeedYoutubeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Full-screen media opened from the news feed: the gallery with its video page, the web view, sharing. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenMediaTest {

    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();
    private android.support.v4.app.FragmentActivity mMenu;

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    private RecyclerView openFeed() {
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        mMenu = (MenuActivity) mApp.activity();
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() != null, 10000));
        Views.clickDrawerItem(mApp.activity(), "News");
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseNewsFeedFragment, 10000));
        RecyclerView list = mApp.shownFragment().getView().findViewById(R.id.recycler);
        // Requires more than two rows, so that row 1 used by the share test is present.
        assertTrue(mApp.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2, 10000));
        return list;
    }

    private View item(RecyclerView list, int position) {
        // Scrolling first makes RecyclerView bind the row, so a holder exists for the position.
        list.scrollToPosition(position);
        assertTrue(mApp.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first walk that adds a view before its children, so outer clickable views come before
     * inner ones in found.
     */
    private static void clickable(View view, List<View> found) {
        if (view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickable(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The next started activity's intent (the share chooser), while the app's threads work. */
    private Intent startedIntent() {
        // Each pass runs the main looper's pending work, then sleeps 20 ms so other threads can
        // progress. After 10 seconds the loop stops.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it. Polling continues until the
                // deadline.
                Thread.currentThread().interrupt();
            }
        }
        // peekNextStartedActivity leaves the intent queued, while getNextStartedActivity removes
        // it, so the next call waits for a later start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void youtubePostOpensItsPageInTheWebView() throws Exception {
        mServer = AppRunner.startServer();
        RecyclerView list = openFeed();
        // Reaching row 6, the end of the first page, makes the app fetch the second, so the count
        // can grow to 12.
        item(list, 6);
        assertTrue(mApp.runUntil(() -> list.getAdapter().getItemCount() == 12, 10000));
        View youtube = null;
        // Searches rows 7 to 11 for a clickable BaseFeedYoutubeView and stops at the first row
        // that has one.
        for (int i = 7; youtube == null && i < 12; i++) {
            View row = item(list, i);
            List<View> views = new ArrayList<>();
            clickable(row, views);
            youtube = views.stream().filter(v -> v instanceof BaseFeedYoutubeView).findFirst().orElse(null);
        }
        assertNotNull(youtube);
        youtube.performClick();
        assertTrue(mApp.runUntilShown(FullscreenWebViewActivity.class, 5000));
        WebView web = mApp.activity().findViewById(R.id.fullscreen_web_view);
        // The web view must load the watch form of the address, whereas the gallery pager's
        // YouTube page loads the embed form.
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void sharingAPictureOrAVideoSendsItsFileToTheChooser() throws Exception {
        mServer = AppRunner.startServer();
        RecyclerView list = openFeed();
        item(list, 1).findViewById(R.id.share_button).performClick();
        Intent chooser = startedIntent();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Row 1 is the picture post, so its send intent carries an image type and a stream URI.
        assertEquals("image/*", send.getType());
        File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The file name and a non-zero length show that the picture was written to a local file
        // before sharing.
        assertTrue(image.getPath(), image.getName().equals("post1.png") && image.length() > 0);

        item(list, 6);
        assertTrue(mApp.runUntil(() -> list.getAdapter().getItemCount() == 12, 10000));
        // Row 7 is the video post from the second page, so twelve rows must be loaded before it
        // can be reached.
        item(list, 7).findViewById(R.id.share_button).performClick();
        send = startedIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        File video = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The shared file must have the same length as the server's source video, and the server
        // must have received the download request for it.
        assertEquals(new File("stubs/server/data/files/videos/latte.mp4").length(), video.length());
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/uploads/videos/latte.mp4")));
    }
}
