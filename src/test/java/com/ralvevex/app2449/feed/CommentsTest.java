/*
 * Robolectric tests sign in through FeedUi, open the News section and act on the feed's first
 * post: its comments, its likes, its report and, for the Substance look, a new post. Each test
 * checks what the screens list and the exact request bodies the server recorded. setUp starts a
 * StandInServer for each test; some tests stop it and start a PlatformServer instead, one that
 * answers an error and one serving the Substance look.
 */
package com.ralvevex.app2449.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.fragment.comments.SubstanceCommentsFragment;
import com.ralvevex.app2449.fragment.feed.newpost.SubstanceNewPostFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.SubstanceNewsFeedFragment;
import com.ralvevex.app2449.fragment.comments.BaseCommentsFragment;
import com.ralvevex.app2449.fragment.feed.likes.FeedLikesFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.fragment.feed.report.ReportFeedFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** Comments on a post (list, add, edit, delete), the likes list and the report of a post. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private StandInServer mServer;
    /**
     * One app runner per test, driving every screen and wait in the test.
     */
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        mServer = AppRunner.startServer();
    }

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    /**
     * Signs in, picks "News" in the drawer and returns the feed list once it holds at least one
     * post.
     */
    private RecyclerView signedInFeed() {
        FeedUi.signIn(mServer, mApp);
        FeedUi.chooseDrawerItem(mApp, "News");
        return FeedUi.list(mApp, FeedUi.screen(mApp, BaseNewsFeedFragment.class), R.id.recycler, 1);
    }

    @Test
    public void commentsAreListedAddedEditedAndDeleted() {
        RecyclerView feed = signedInFeed();
        FeedUi.itemAt(mApp, feed, 0).findViewById(R.id.comments_button).performClick();
        View screen = FeedUi.screen(mApp, BaseCommentsFragment.class);
        // The comments list must hold at least one comment before it is read.
        RecyclerView list = FeedUi.list(mApp, screen, R.id.recycler_view, 1);
        FeedUi.assertShows(mApp, list, 0, "Dana Levi", "Lovely place!");

        ((TextView) screen.findViewById(R.id.commentText)).setText("Thanks!");
        screen.findViewById(R.id.post_comment).performClick();
        StandInServer.Received add = FeedUi.awaitRequest(mApp, mServer, "POST", "/api/Feed/App/AddComment");
        // The body names the post by feedId 21 along with the typed text.
        assertEquals("{\"feedId\":21,\"text\":\"Thanks!\"}", add.body);
        // The added comment is appended after the existing one, as item 1.
        assertTrue(mApp.runUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        FeedUi.assertShows(mApp, list, 1, "Test User", "Thanks!");

        FeedUi.itemAt(mApp, list, 1).findViewById(R.id.edit).performClick();
        TextView input = screen.findViewById(R.id.commentText);
        // Edit copies the comment's text into the same input used to add comments.
        assertTrue(mApp.runUntil(() -> input.getText().toString().equals("Thanks!"), 3000));
        input.setText("Thanks a lot!");
        screen.findViewById(R.id.save).performClick();
        StandInServer.Received edit = FeedUi.awaitRequest(mApp, mServer, "PUT", "/api/Comment");
        // The edit names comment 33 by id and carries the new text.
        assertEquals("{\"id\":33,\"text\":\"Thanks a lot!\"}", edit.body);
        assertTrue(mApp.runUntil(() -> AppRunner.texts(FeedUi.itemAt(mApp, list, 1)).contains("Thanks a lot!"), 5000));

        FeedUi.itemAt(mApp, list, 1).findViewById(R.id.delete).performClick();
        // The delete names comment 33 in its path, and the list goes back to one comment.
        FeedUi.awaitRequest(mApp, mServer, "DELETE", "/api/Feed/App/DeleteComment/33");
        assertTrue(mApp.runUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
    }

    /** Comments that fail to load leave the send button as it was, ready to post. */
    @Test
    public void commentsThatFailToLoadLeaveThePostButtonReady() throws Exception {
        mServer.stop();
        PlatformServer server = PlatformServer.startDefault();
        // The comments load for post 21 answers 400 with that error code.
        server.answerError("GET /api/Feed/21/CommentsPaginated", 400, "ERROR_AN_INTERNAL_SERVER_ERROR");
        mServer = server;
        RecyclerView feed = signedInFeed();
        FeedUi.itemAt(mApp, feed, 0).findViewById(R.id.comments_button).performClick();
        View screen = FeedUi.screen(mApp, BaseCommentsFragment.class);
        FeedUi.awaitRequest(mApp, mServer, "GET", "/api/Feed/21/CommentsPaginated");
        // The condition is never true, so this only gives the app 300 ms to react to the error.
        mApp.runUntil(() -> false, 300);
        // The flipper still shows child 0, the state before any comment is posted.
        assertEquals(0, ((ViewFlipper) screen.findViewById(R.id.post_comment_view_flipper)).getDisplayedChild());
    }

    @Test
    public void likesListShowsWhoLikedThePost() {
        // openSection is used here in place of signedInFeed.
        FeedUi.openSection(mServer, mApp, "News");
        RecyclerView feed = FeedUi.list(mApp, FeedUi.screen(mApp, BaseNewsFeedFragment.class), R.id.recycler, 1);
        FeedUi.itemAt(mApp, feed, 0).findViewById(R.id.likes_button).performClick();
        // The likes screen lists who liked the post, and the load for post 21 must have been
        // requested.
        RecyclerView likers = FeedUi.list(mApp, FeedUi.screen(mApp, FeedLikesFragment.class), R.id.recycler, 1);
        FeedUi.assertShows(mApp, likers, 0, "Dana Levi");
        FeedUi.awaitRequest(mApp, mServer, "GET", "/api/Feed/21/Likes");
    }

    @Test
    public void reportSendsTheChosenReason() {
        RecyclerView feed = signedInFeed();
        FeedUi.itemAt(mApp, feed, 0).findViewById(R.id.menu_button).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem report = popup.getMenu().findItem(R.id.menu_item_report);
        // The popup's listener is called directly with the report item.
        org.robolectric.Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(report);
        View screen = FeedUi.screen(mApp, ReportFeedFragment.class);
        screen.findViewById(R.id.reportOption2).performClick();
        screen.findViewById(R.id.reportButton).performClick();
        StandInServer.Received sent = FeedUi.awaitRequest(mApp, mServer, "POST", "/api/Feed/App/AddReport");
        // The second option is sent as reason 1, with the post's feedId 21.
        assertEquals("{\"feedId\":21,\"reason\":1}", sent.body);
    }

    /** Substance: a post's comments list, then the new post form sends what the user typed. */
    @Test
    public void substanceCommentsShowTheirTextAndNewPostSends() throws Exception {
        mServer.stop();
        // A server whose answers come from PlatformServer.substance(), so Substance screens are
        // shown.
        mServer = PlatformServer.startWith(PlatformServer.substance());
        FeedUi.openSection(mServer, mApp, "News");
        View feedScreen = FeedUi.screen(mApp, SubstanceNewsFeedFragment.class);
        RecyclerView feed = FeedUi.list(mApp, feedScreen, R.id.recycler, 1);
        FeedUi.itemAt(mApp, feed, 0).findViewById(R.id.comments_button).performClick();
        RecyclerView list = FeedUi.list(mApp, FeedUi.screen(mApp, SubstanceCommentsFragment.class), R.id.recycler_view, 1);
        FeedUi.assertShows(mApp, list, 0, "Dana Levi", "Lovely place!");

        // Back returns to the Substance feed, whose menu item opens the new post form.
        mApp.activity().onBackPressed();
        FeedUi.screen(mApp, SubstanceNewsFeedFragment.class);
        org.robolectric.Shadows.shadowOf(mApp.activity()).clickMenuItem(R.id.menu_item_add_feed);
        View post = FeedUi.screen(mApp, SubstanceNewPostFragment.class);
        ((TextView) post.findViewById(R.id.commentText)).setText("Hello from the terrace");
        post.findViewById(R.id.sendImage).performClick();
        StandInServer.Received sent = FeedUi.awaitRequest(mApp, mServer, "POST", "/api/v2/Feed/App");
        // The typed text is sent as the post's description.
        assertTrue(sent.body, sent.body.contains("\"description\":\"Hello from the terrace\""));
    }
}
