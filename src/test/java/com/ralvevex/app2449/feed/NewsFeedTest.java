/*
 * Drives the news feed under Robolectric against a StandInServer, checking rendered posts, paging,
 * like and unlike, sharing, the full-screen pager and deleting one's own post. Each test gets a
 * freshly started server from setUp, and tearDown stops it. Most tests begin with openFeed, which
 * opens the News section and waits for a non-empty list. Rows are read through FeedUi.itemAt and
 * FeedUi.assertShows, and the app's calls are checked against the requests the server recorded.
 * One test swaps in a server built on a trimmed data copy, and another signs in and reaches the
 * feed through the drawer instead of openFeed.
 */
package com.ralvevex.app2449.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.FullscreenImageActivity;
import com.ralvevex.app2449.activity.FullscreenImageGalleryActivity;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** News feed: the posts of every kind, the next page, like and unlike, share. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    /**
     * Holds the server of the current test. A test may replace it with a new instance rather than
     * reconfigure it, so tearDown always stops whichever one is current.
     */
    private StandInServer mServer;
    /**
     * JUnit builds a new test instance for each test method, so every test starts with its own
     * AppRunner.
     */
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so openFeed and the request checks always have a running server.
        mServer = AppRunner.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the instance held at that moment, which after likeRefusedByTheServerIsUndone is
        // the restarted one.
        mServer.stop();
    }

    /**
     * The two waits must run in this order: the recycler can only be looked up once a
     * BaseNewsFeedFragment is shown and its view exists.
     */
    private RecyclerView openFeed() {
        FeedUi.openSection(mServer, mApp, "News");
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseNewsFeedFragment, 10000));
        RecyclerView list = mApp.shownFragment().getView().findViewById(R.id.recycler);
        // The adapter can be attached before the first page arrives, so the wait needs both a
        // non-null adapter and a positive item count.
        assertTrue(mApp.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        return list;
    }

    @Test
    public void feedShowsPostsOfEveryKindAndLoadsTheNextPage() {
        RecyclerView list = openFeed();
        // Rows are checked by adapter position. The count labels are checked in both their
        // singular and plural forms, as in 1 comment against 0 comments.
        FeedUi.assertShows(mApp, list, 0, "Blue Harbour Cafe", "Cold brew, lemonade and three new cakes.",
                "1 comment", "2 likes");
        FeedUi.assertShows(mApp, list, 1, "Our new lemon cheesecake.", "0 comments", "0 likes");
        FeedUi.assertShows(mApp, list, 2, "The terrace this morning.", "5 likes");
        FeedUi.assertShows(mApp, list, 3, "Lemon cheesecake", "$12.50");
        FeedUi.assertShows(mApp, list, 4, "Live jazz on the terrace.");
        FeedUi.assertShows(mApp, list, 5, "Test User", "My first post here.");
        FeedUi.assertShows(mApp, list, 6, "Dana Levi", "Best cheesecake in town.");
        // the bottom reached, the app asks for the page after the last post's id
        assertTrue(mApp.runUntil(() -> list.getAdapter().getItemCount() == 12, 10000));
        // The count of twelve is the seven first-page rows checked above plus five second-page
        // rows, which are checked below from 11 down to 7.
        assertNotNull(FeedUi.lastRequest(mServer, "GET", "/api/v2/Feed/App/Pagination?feedId=22"));
        // backwards: once shown, the playing video (7) keeps the list scrolled to it
        FeedUi.assertShows(mApp, list, 11, "Login"); // members only, to a guest
        FeedUi.assertShows(mApp, list, 10, "15% off the whole shop");
        FeedUi.assertShows(mApp, list, 9, "Coffee tasting");
        FeedUi.assertShows(mApp, list, 8, "Blue Harbour Cafe", "0 likes");
        FeedUi.assertShows(mApp, list, 7, "Latte art in ten seconds.", "3 likes");
    }

    @Test
    public void onePicturePostShowsItsPictureWhichOpensFullScreen() {
        RecyclerView list = openFeed();
        // Row 1 is the one-picture post. Equal widths mean its picture spans the whole list, with
        // no side inset inside the row.
        View photo = FeedUi.itemAt(mApp, list, 1).findViewById(R.id.photo);
        assertTrue(photo.isShown());
        assertEquals(list.getWidth(), photo.getWidth());
        mApp.click(photo);
        assertTrue(mApp.runUntilShown(FullscreenImageActivity.class, 5000));
    }

    @Test
    public void likeAndUnlikeSendTheCallAndCount() {
        RecyclerView list = openFeed();
        // Row 0 starts at 2 likes. The first click must show 3, and a second click must send
        // another call to the same path and bring the count back to 2.
        FeedUi.itemAt(mApp, list, 0).findViewById(R.id.like_button).performClick();
        assertTrue(mApp.runUntil(() -> FeedUi.lastRequest(mServer, "POST", "/api/Feed/App/Like") != null, 5000));
        // The body is compared as a whole string, and 21 is the id of row 0's post.
        assertEquals("{\"feedId\":21}", FeedUi.lastRequest(mServer, "POST", "/api/Feed/App/Like").body);
        FeedUi.assertShows(mApp, list, 0, "3 likes");
        FeedUi.itemAt(mApp, list, 0).findViewById(R.id.like_button).performClick();
        // Counting the Like calls tells the second (unlike) call apart from the first, whose
        // request alone would already pass a plain lookup.
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .filter(r -> r.path.equals("/api/Feed/App/Like")).count() == 2, 5000));
        FeedUi.assertShows(mApp, list, 0, "2 likes");
    }

    @Test
    public void likeRefusedByTheServerIsUndone() throws Exception {
        // The server is restarted on a copy of the data with the Like response file removed, so it
        // has no prepared answer for that call.
        mServer.stop();
        File data = FeedUi.copyOfData();
        Files.delete(data.toPath().resolve("POST/api/Feed/App/Like.json"));
        mServer = new StandInServer(data).start();
        RecyclerView list = openFeed();
        View item = FeedUi.itemAt(mApp, list, 0);
        item.findViewById(R.id.like_button).performClick();
        // The count reads 3 straight after the click, before any reply arrives. The wait below
        // then expects it to fall back to 2 once the refused call returns.
        assertTrue(AppRunner.texts(item).contains("3 likes"));
        FeedUi.awaitRequest(mApp, mServer, "POST", "/api/Feed/App/Like");
        // Row 0 is looked up again on each poll instead of reusing item, because the adapter may
        // rebind that position to another view when the count reverts.
        assertTrue(mApp.runUntil(() -> AppRunner.texts(FeedUi.itemAt(mApp, list, 0)).contains("2 likes"), 5000));
    }

    @Test
    public void shareSendsThePostTextToTheChooser() {
        RecyclerView list = openFeed();
        FeedUi.itemAt(mApp, list, 0).findViewById(R.id.share_button).performClick();
        Intent chooser = FeedUi.startedIntent(5000);
        assertNotNull(chooser);
        // The chooser carries the wrapped send intent in EXTRA_INTENT. Only the start of the text
        // is checked: the post's text followed by a newline, with whatever comes after it left
        // unchecked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Cold brew, lemonade and three new cakes.\n"));
    }

    @Test
    public void multiplePostOpensTheFullScreenPagerAtItsVideoThenYouTubePage() {
        // the player prepares only the address it knows: the video's on the server
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(mServer.url() + "/api/uploads/videos/latte.mp4")), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Row 2 is the multi-picture post. Its collage holds nested groups, and child 1 of child 1
        // is the video tile, whose first child receives the click.
        RecyclerView list = openFeed();
        ViewGroup collage = FeedUi.itemAt(mApp, list, 2).findViewById(R.id.collage_view);
        ViewGroup videoTile = (ViewGroup) ((ViewGroup) collage.getChildAt(1)).getChildAt(1);
        videoTile.getChildAt(0).performClick();
        assertTrue(mApp.runUntilShown(FullscreenImageGalleryActivity.class, 5000));
        ViewPager pager = mApp.activity().findViewById(R.id.view_pager);
        // Clicking the video tile opens the pager at index 2, the video's page. Index 3 is the
        // YouTube page checked at the end.
        assertEquals(2, pager.getCurrentItem());
        // the picture page beside it fills the pager
        View picture = mApp.activity().findViewById(R.id.touch_image);
        // Width and height are compared as one string, so a failure reports both sizes together.
        assertEquals(pager.getWidth() + "x" + pager.getHeight(), picture.getWidth() + "x" + picture.getHeight());
        View placeholder = mApp.activity().findViewById(R.id.placeholder_container);
        // The placeholder hiding and the seek bar's max reaching 10000 (the duration registered
        // above for the video's address) show that the player prepared that media.
        assertTrue(mApp.runUntil(() -> placeholder.getVisibility() == View.GONE, 5000));
        SeekBar seekBar = mApp.activity().findViewById(R.id.seek_bar);
        assertTrue(mApp.runUntil(() -> seekBar.getMax() == 10000, 5000));

        // Page 3 holds the YouTube web view, which must have loaded the embed form of the video's
        // address.
        pager.setCurrentItem(3);
        WebView youTube = mApp.activity().findViewById(R.id.youtubeView);
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", shadowOf(youTube).getLastLoadedUrl());
    }

    @Test
    public void ownPostIsDeletedAfterConfirmation() {
        FeedUi.signIn(mServer, mApp);
        FeedUi.chooseDrawerItem(mApp, "News");
        RecyclerView list = FeedUi.list(mApp, FeedUi.screen(mApp, BaseNewsFeedFragment.class), R.id.recycler, 7);
        // The count is taken before the delete, so the wait can expect exactly one row fewer.
        int count = list.getAdapter().getItemCount();
        // Row 5 is the signed-in user's own post, with id 27 in the DELETE path. Once it is
        // removed, the next post moves up into position 5.
        FeedUi.itemAt(mApp, list, 5).findViewById(R.id.delete).performClick();
        // The confirmation dialog appears after the click, so its button is polled for instead of
        // being read at once.
        assertTrue(mApp.runUntil(() -> confirmButton() != null, 3000));
        confirmButton().performClick();
        FeedUi.awaitRequest(mApp, mServer, "DELETE", "/api/v2/Feed/Client/27");
        assertTrue(mApp.runUntil(() -> list.getAdapter().getItemCount() == count - 1, 5000));
        FeedUi.assertShows(mApp, list, 5, "Dana Levi");
    }

    /** The confirm button of the shown confirmation dialog, or null. */
    private static View confirmButton() {
        // The list of shown dialogs can hold dialogs no longer on screen, hence the isShowing
        // check. The first showing dialog that contains the button is the one returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.confirm_button) != null) {
                return dialog.findViewById(R.id.confirm_button);
            }
        }
        return null;
    }
}
