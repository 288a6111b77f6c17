/*
 * Exercises the new-post screen, reached from the news feed by openNewPost through FeedUi. Each
 * test gets a fresh StandInServer and is judged by the request bodies that server records. Image
 * and video picks are simulated by answering the menu activity's pending for-result intent with a
 * file URI or a content URI. The crop and trim screens are built by startedForResult, and
 * returnResult hands their results back once the screen's done button has finished it. Editing
 * needs a signed-in user, so that test goes through FeedUi.signIn before opening its own post.
 */
package com.ralvevex.app2449.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.ImageCropActivity;
import com.ralvevex.app2449.activity.VideoTrimmerActivity;
import com.ralvevex.app2449.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

/** New post (text, picked image, link preview) and edit post. */
@RunWith(RobolectricTestRunner.class)
public class NewPostTest {

    /**
     * A new server per test, started in setUp and stopped in tearDown.
     */
    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        // Starts on the default data each time, so the requests recorded in one test never show up
        // in another.
        mServer = AppRunner.startServer();
    }

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    private View openNewPost() {
        FeedUi.openSection(mServer, mApp, "News");
        View feed = FeedUi.screen(mApp, BaseNewsFeedFragment.class);
        // The feed must hold at least one item before the new-post button is tapped.
        FeedUi.list(mApp, feed, R.id.recycler, 1);
        feed.findViewById(R.id.newPostButton).performClick();
        return FeedUi.screen(mApp, BaseNewPostFragment.class);
    }

    @Test
    public void textPostSendsWhatTheUserTypedAndGoesBackToTheFeed() {
        View screen = openNewPost();
        ((TextView) screen.findViewById(R.id.commentText)).setText("Hello from the terrace");
        screen.findViewById(R.id.sendImage).performClick();
        // Waits for the POST and takes the last matching one; its body is JSON text, checked by
        // substring, so key and value must appear with no space after the colon.
        StandInServer.Received post = FeedUi.awaitRequest(mApp, mServer, "POST", "/api/v2/Feed/App");
        assertTrue(post.body, post.body.contains("\"description\":\"Hello from the terrace\""));
        // After sending, the feed fragment must be shown again.
        FeedUi.screen(mApp, BaseNewsFeedFragment.class);
    }

    @Test
    public void emptyTextIsNotSent() {
        View screen = openNewPost();
        ((TextView) screen.findViewById(R.id.commentText)).setText("   ");
        // A text of only spaces counts as empty.
        screen.findViewById(R.id.sendImage).performClick();
        // The condition never holds, so this just runs the app for half a second, long enough for
        // any send to have been recorded.
        mApp.runUntil(() -> false, 500);
        assertEquals(null, FeedUi.lastRequest(mServer, "POST", "/api/v2/Feed/App"));
        // The new-post screen stays open.
        assertTrue(mApp.shownFragment() instanceof BaseNewPostFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageIsUploadedAndAttachedToThePost() throws Exception {
        View screen = openNewPost();
        // The pick button must start an activity for a result with ACTION_GET_CONTENT.
        screen.findViewById(R.id.pickPhotos).performClick();
        ShadowActivity activity = shadowOf(mApp.activity());
        ShadowActivity.IntentForResult picker = activity.getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picked image is a copy in the app's cache, overwriting any file of that name.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "terrace.png");
        Files.copy(new File("stubs/server/data/files/images/post1.png").toPath(), photo.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Answering the picker's own intent with RESULT_OK and the file URI is how the screen
        // receives the pick.
        activity.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView attachments = screen.findViewById(R.id.attachmentsRecycler);
        // The picked image becomes the only attachment.
        assertTrue(mApp.runUntil(() -> attachments.getAdapter().getItemCount() == 1, 5000));

        ((TextView) screen.findViewById(R.id.commentText)).setText("Our terrace");
        screen.findViewById(R.id.sendImage).performClick();
        // The image is uploaded first; the post then carries the name the server gave the upload,
        // not the picked file's own name.
        FeedUi.awaitRequest(mApp, mServer, "POST", "/api/Upload");
        StandInServer.Received post = FeedUi.awaitRequest(mApp, mServer, "POST", "/api/v2/Feed/App");
        assertTrue(post.body, post.body.contains("\"fileName\":\"upload1-terrace.png\""));
        assertTrue(post.body, post.body.contains("\"description\":\"Our terrace\""));
    }

    @Test
    public void linkPreviewShowsThePageTagsAndGoesWithThePost() {
        View screen = openNewPost();
        // The page is served by the StandInServer, so the app fetches it to read its title and
        // description.
        String url = mServer.url() + "/api/uploads/files/summer.html";
        ((TextView) screen.findViewById(R.id.commentText)).setText("See " + url + " ");
        // The preview appears only after the page is fetched, so it is waited for.
        assertTrue(mApp.runUntil(() -> FeedUi.withText(screen, "Summer at the harbour") != null, 10000));
        assertNotNull(FeedUi.withText(screen, "Our summer menu and terrace hours."));
        screen.findViewById(R.id.sendImage).performClick();
        StandInServer.Received post = FeedUi.awaitRequest(mApp, mServer, "POST", "/api/v2/Feed/App");
        // The description is sent without the space typed after the URL, and the preview's title
        // goes with the post.
        assertTrue(post.body, post.body.contains("\"description\":\"See " + url + "\""));
        assertTrue(post.body, post.body.contains("\"title\":\"Summer at the harbour\""));
    }

    @Test
    public void editOfOwnPostKeepsItsId() {
        // Signing in leaves a different screen shown, so the News item is chosen again.
        FeedUi.signIn(mServer, mApp);
        FeedUi.chooseDrawerItem(mApp, "News");
        // Waits for seven items, so that position 5, the signed-in user's own post, can be
        // reached.
        RecyclerView list = FeedUi.list(mApp, FeedUi.screen(mApp, BaseNewsFeedFragment.class), R.id.recycler, 7);
        FeedUi.itemAt(mApp, list, 5).findViewById(R.id.edit).performClick();
        View screen = FeedUi.screen(mApp, BaseNewPostFragment.class);
        TextView text = screen.findViewById(R.id.commentText);
        // The edit screen opens already filled with the post's text.
        assertEquals("My first post here.", text.getText().toString());
        text.setText("My first post, edited.");
        screen.findViewById(R.id.sendImage).performClick();
        // An edit goes as a PUT to a different path than a new post and keeps the post's id, 27.
        StandInServer.Received put = FeedUi.awaitRequest(mApp, mServer, "PUT", "/api/v2/Feed/Client");
        assertTrue(put.body, put.body.contains("\"id\":27"));
        assertTrue(put.body, put.body.contains("\"description\":\"My first post, edited.\""));
    }

    /** The screen the menu just started for a result, built as the system would, the menu staying the shown one. */
    private static Activity startedForResult(Activity menu, Class<? extends Activity> screen) {
        // The started screen is taken from the menu's queue of activities started for a result.
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        // The same start is also drained from the application's queue of started activities, so it
        // is not picked up again later.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if the menu started some other screen.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Built from the menu's own intent and taken through setup, while AppRunner keeps the menu
        // as its activity.
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** The finished screen's result handed back to the menu. */
    private void returnResult(Activity menu, Activity screen) {
        // The done button must have finished the screen before its result counts.
        assertTrue(screen.isFinishing());
        // The result code and data are whatever the screen set; the intent passed first only names
        // the screen's class.
        shadowOf(menu).receiveResult(new Intent(menu, screen.getClass()), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        // Runs the app for 200 ms, so the menu can handle the result.
        mApp.runUntil(() -> false, 200);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void croppedPictureTakesThePickedOnesPlace() throws Exception {
        View screen = openNewPost();
        Activity menu = mApp.activity();
        screen.findViewById(R.id.pickPhotos).performClick();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "terrace.png");
        Files.copy(new File("stubs/server/data/files/images/post1.png").toPath(), photo.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Same pick as in the upload test, answered directly without checking the picker's action.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        RecyclerView attachments = screen.findViewById(R.id.attachmentsRecycler);
        // Waits until the attachment's item view is bound, since its crop button is tapped next.
        assertTrue(mApp.runUntil(() -> attachments.findViewHolderForAdapterPosition(0) != null, 5000));

        attachments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.crop).performClick();
        Activity crop = startedForResult(menu, ImageCropActivity.class);
        crop.findViewById(R.id.crop_done_button).performClick();
        returnResult(menu, crop);
        // The cropped picture replaced the picked one, so there is still one attachment.
        assertEquals(1, attachments.getAdapter().getItemCount());
        ((TextView) screen.findViewById(R.id.commentText)).setText("Our terrace");
        screen.findViewById(R.id.sendImage).performClick();
        StandInServer.Received post = FeedUi.awaitRequest(mApp, mServer, "POST", "/api/v2/Feed/App");
        // The upload's number is matched by pattern, and the uploaded file must be a JPEG named
        // cropped_ followed by a number.
        assertTrue(post.body, post.body.matches(".*\"fileName\":\"upload\\d+-cropped_\\d+\\.jpg\".*"));
    }

    @Test
    public void longPickedVideoIsTrimmedBeforeItIsAttached() throws Exception {
        View screen = openNewPost();
        Activity menu = mApp.activity();
        // a 20-second video from a content provider: the FileUtils stand-in copies it to the cache
        Uri picked = Uri.parse("content://media.example/video/7");
        File latte = new File("stubs/server/data/files/videos/latte.mp4");
        shadowOf(menu.getContentResolver()).registerInputStream(picked, new FileInputStream(latte));
        // The path the app copies a picked content URI to: the cache dir, then picked_ and the
        // absolute hash of the URI string; the test must know this path to attach metadata to it.
        String copy = new File(menu.getCacheDir(), "picked_" + Math.abs(picked.toString().hashCode())).getPath();
        // Duration in milliseconds: 20000 is 20 seconds, long enough that the app sends the video
        // to the trimmer.
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        // Robolectric's media extractor gets a 64 by 64 AVC video track at that path, fed with the
        // file's bytes.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(copy), MediaFormat.createVideoFormat("video/avc", 64, 64),
                Files.readAllBytes(latte.toPath()));

        // the phone has a gallery that picks videos
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        // Registered for the same intent the video button builds, with the type normalized and the
        // openable category added, so the app finds a handler to start.
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT)
                .setTypeAndNormalize("video/*").addCategory(Intent.CATEGORY_OPENABLE), gallery);
        screen.findViewById(R.id.pickVideos).performClick();
        // The picker answers with the content URI, not a file.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        Activity trimmer = startedForResult(menu, VideoTrimmerActivity.class);
        // The trimmer plays the cached copy, not the content URI.
        assertEquals("file://" + copy, shadowOf((VideoView) trimmer.findViewById(R.id.trim_video_view)).getVideoURIString());
        trimmer.findViewById(R.id.trim_done_button).performClick();
        returnResult(menu, trimmer);
        RecyclerView attachments = screen.findViewById(R.id.attachmentsRecycler);
        assertTrue(mApp.runUntil(() -> attachments.findViewHolderForAdapterPosition(0) != null, 5000));
        // The attached item shows its video marker.
        assertEquals(View.VISIBLE, attachments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_marker_area).getVisibility());
    }
}
