package com.ralvevex.app2449.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** New post (text, picked image, link preview) and edit post. */
@RunWith(RobolectricTestRunner.class)
public class NewPostTest {

    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        mServer = AppRunner.startServer();
    }

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    private View openNewPost() {
        FeedUi.openSection(mServer, mApp, "News");
        View feed = FeedUi.screen(mApp, BaseNewsFeedFragment.class);
        FeedUi.list(mApp, feed, R.id.recycler, 1);
        feed.findViewById(R.id.newPostButton).performClick();
        return FeedUi.screen(mApp, BaseNewPostFragment.class);
    }

    @Test
    public void textPostSendsWhatTheUserTypedAndGoesBackToTheFeed() {
        View screen = openNewPost();
        ((TextView) screen.findViewById(R.id.commentText)).setText("Hello from the terrace");
        screen.findViewById(R.id.sendImage).performClick();
        StandInServer.Received post = FeedUi.awaitRequest(mApp, mServer, "POST", "/api/v2/Feed/App");
        assertTrue(post.body, post.body.contains("\"description\":\"Hello from the terrace\""));
        FeedUi.screen(mApp, BaseNewsFeedFragment.class);
    }

    @Test
    public void emptyTextIsNotSent() {
        View screen = openNewPost();
        ((TextView) screen.findViewById(R.id.commentText)).setText("   ");
        screen.findViewById(R.id.sendImage).performClick();
        mApp.runUntil(() -> false, 500);
        assertEquals(null, FeedUi.lastRequest(mServer, "POST", "/api/v2/Feed/App"));
        assertTrue(mApp.shownFragment() instanceof BaseNewPostFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageIsUploadedAndAttachedToThePost() throws Exception {
        View screen = openNewPost();
        screen.findViewById(R.id.pickPhotos).performClick();
        ShadowActivity activity = shadowOf(mApp.activity());
        ShadowActivity.IntentForResult picker = activity.getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "terrace.png");
        Files.copy(new File("stubs/server/data/files/images/post1.png").toPath(), photo.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        activity.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView attachments = screen.findViewById(R.id.attachmentsRecycler);
        assertTrue(mApp.runUntil(() -> attachments.getAdapter().getItemCount() == 1, 5000));

        ((TextView) screen.findViewById(R.id.commentText)).setText("Our terrace");
        screen.findViewById(R.id.sendImage).performClick();
        FeedUi.awaitRequest(mApp, mServer, "POST", "/api/Upload");
        StandInServer.Received post = FeedUi.awaitRequest(mApp, mServer, "POST", "/api/v2/Feed/App");
        assertTrue(post.body, post.body.contains("\"fileName\":\"upload1-terrace.png\""));
        assertTrue(post.body, post.body.contains("\"description\":\"Our terrace\""));
    }

    @Test
    public void linkPreviewShowsThePageTagsAndGoesWithThePost() {
        View screen = openNewPost();
        String url = mServer.url() + "/api/uploads/files/summer.html";
        ((TextView) screen.findViewById(R.id.commentText)).setText("See " + url + " ");
        assertTrue(mApp.runUntil(() -> FeedUi.withText(screen, "Summer at the harbour") != null, 10000));
        assertNotNull(FeedUi.withText(screen, "Our summer menu and terrace hours."));
        screen.findViewById(R.id.sendImage).performClick();
        StandInServer.Received post = FeedUi.awaitRequest(mApp, mServer, "POST", "/api/v2/Feed/App");
        assertTrue(post.body, post.body.contains("\"description\":\"See " + url + "\""));
        assertTrue(post.body, post.body.contains("\"title\":\"Summer at the harbour\""));
    }

    @Test
    public void editOfOwnPostKeepsItsId() {
        FeedUi.signIn(mServer, mApp);
        FeedUi.chooseDrawerItem(mApp, "News");
        RecyclerView list = FeedUi.list(mApp, FeedUi.screen(mApp, BaseNewsFeedFragment.class), R.id.recycler, 7);
        FeedUi.itemAt(mApp, list, 5).findViewById(R.id.edit).performClick();
        View screen = FeedUi.screen(mApp, BaseNewPostFragment.class);
        TextView text = screen.findViewById(R.id.commentText);
        assertEquals("My first post here.", text.getText().toString());
        text.setText("My first post, edited.");
        screen.findViewById(R.id.sendImage).performClick();
        StandInServer.Received put = FeedUi.awaitRequest(mApp, mServer, "PUT", "/api/v2/Feed/Client");
        assertTrue(put.body, put.body.contains("\"id\":27"));
        assertTrue(put.body, put.body.contains("\"description\":\"My first post, edited.\""));
    }
}
