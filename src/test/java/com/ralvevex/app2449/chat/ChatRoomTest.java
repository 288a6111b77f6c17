/*
 * Robolectric tests drive the chat room screen against a StandInServer that answers from JSON data
 * files, then check both the rows the message RecyclerView lays out and the requests the server
 * recorded. setUp starts a fresh server for each test, and tearDown stops the ChatScreens helper
 * and then that server. Several tests stop the default server and start one on a copied data
 * folder, with answer files written, edited or deleted, so that a page, a failed send or an
 * attachment reply can be shaped for one test. Private helpers wait for the first page, filter the
 * recorded requests, answer the system picker and scroll until rows of given holder classes are
 * laid out together.
 */
package com.ralvevex.app2449.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.FullscreenVideoPlayerActivity;
import com.ralvevex.app2449.fragment.chat.room.BaseChatRoomFragment;
import com.airbnb.lottie.LottieAnimationView;
import com.ralvevex.app2449.recycler.holder.chat.message.mysingleaudio.BaseMySingleAudioMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleaudio.BaseSomebodySingleAudioMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysinglevideo.BaseSomebodySingleVideoMessageViewHolder;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Chat room: an existing conversation opened from the history, its messages and what the user sends. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    /**
     * Tests that need other answers replace this server, and tearDown stops whichever one is
     * current at the end.
     */
    private StandInServer mServer;
    private final ChatScreens mChat = new ChatScreens();

    @Before
    public void setUp() throws Exception {
        mServer = AppRunner.startServer();
    }

    @After
    public void tearDown() throws Exception {
        mChat.stop();
        mServer.stop();
    }

    /**
     * Returns the room's list only after its adapter holds at least one item, waiting up to 10000
     * ms; the assert fails the test if the first page never arrives, so callers can count, find or
     * scroll rows straight away.
     */
    private RecyclerView messages(BaseChatRoomFragment room) {
        RecyclerView recycler = room.getView().findViewById(R.id.recycler);
        assertTrue(mChat.runUntil(() -> recycler.getAdapter().getItemCount() > 0, 10000));
        return recycler;
    }

    /**
     * Matches the exact method and a path prefix, so a bare path also matches that path with a
     * query string, such as "/api/Chat/App" against "/api/Chat/App?messageId=52".
     */
    private List<StandInServer.Received> requests(String method, String path) {
        return mServer.requests().stream().filter(r -> r.method.equals(method) && r.path.startsWith(path))
                .collect(Collectors.toList());
    }

    @Test
    public void existingConversationShowsItsMessages() {
        RecyclerView recycler = messages(mChat.openSupportRoom(mServer));
        assertNotNull(mChat.showRow(recycler, "Hello! How can we help?"));
        assertNotNull(mChat.showRow(recycler, "Do you have a table for four tonight?"));
        // Exactly one GET for the conversation, so showing the first page takes a single load.
        assertEquals(1, requests("GET", "/api/v2/Chat/App/conv-support").size());
    }

    /** Ten of my messages, newest first, ending at id newest. */
    private static String page(int newest, boolean isLast) {
        // page(200, false) gives ids 200 down to 191, each with body "Message <id>" and a
        // createdOn that grows by 60000 per id, so a higher id is always one minute later.
        StringBuilder data = new StringBuilder();
        for (int id = newest; id > newest - 10; id--) {
            // A comma goes before every entry except the first, checked by whether anything has
            // been appended yet.
            data.append(data.length() == 0 ? "" : ",").append("{\"id\":").append(id).append(",\"isOwn\":true,")
                    .append("\"owner\":{\"id\":100,\"firstName\":\"Test\",\"lastName\":\"User\",\"memberType\":\"1\"},")
                    .append("\"status\":1,\"conversationId\":\"conv-support\",\"body\":\"Message ").append(id)
                    .append("\",\"randomId\":\"r").append(id).append("\",\"attachments\":[],\"createdOn\":")
                    .append(1717236240000L + id * 60000L).append(",\"type\":0}");
        }
        // isLast tells the app whether an older page can still be asked for; only the third page
        // below sets it.
        return "{\"isLast\":" + isLast + ",\"data\":[" + data + "]}";
    }

    @Test
    public void scrollingUpLoadsEachOlderPage() throws Exception {
        // The default server is stopped because this test serves a copied data folder with its own
        // three pages.
        mServer.stop();
        File data = ChatScreens.dataCopy();
        // An answer file is named by method and path, and a query is written after '@' as
        // name=value, so "@messageId=191" answers "?messageId=191".
        String room = "GET/api/v2/Chat/App/conv-support";
        // First page 200..191; asking before 191 gives 190..181; asking before 181 gives 180..171,
        // marked as the last page.
        Files.write(new File(data, room + ".json").toPath(), page(200, false).getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, room + "@messageId=191.json").toPath(), page(190, false).getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, room + "@messageId=181.json").toPath(), page(180, true).getBytes(StandardCharsets.UTF_8));
        mServer = new StandInServer(data).start();
        RecyclerView recycler = messages(mChat.openSupportRoom(mServer));

        // Each pass scrolls to the last adapter position, expects the item count to grow, and
        // expects exactly one request naming the oldest id shown so far: 191, then 181.
        for (int oldest : new int[] {191, 181}) {
            int shown = recycler.getAdapter().getItemCount();
            recycler.scrollToPosition(shown - 1);
            assertTrue("no page before " + oldest, mChat.runUntil(() -> recycler.getAdapter().getItemCount() > shown, 10000));
            assertEquals(1, requests("GET", "/api/v2/Chat/App/conv-support?messageId=" + oldest).size());
        }
        // Message 171 is the oldest entry of the third page, so all thirty messages were loaded.
        assertNotNull(mChat.showRow(recycler, "Message 171"));
    }

    @Test
    public void messagesOfEveryKindShowMineAndSomebodys() {
        mChat.launchSignedIn(mServer);
        // This room is reached through the chat history list, whose conversation holds every kind
        // of message.
        mChat.openConversation(mChat.openChatHistory().getView().findViewById(R.id.recycler), "See you at the cafe!");
        RecyclerView recycler = messages(mChat.shownRoom());

        // text, image, video, audio, file and location, each mine and somebody's, and the date header
        Set<Integer> shownKinds = new HashSet<>();
        // Only laid-out rows have view holders, so every position is scrolled to in turn and the
        // view types of all children then laid out are collected.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            recycler.scrollToPosition(i);
            // The condition is never true, so this only lets the app run and lay out for 100 ms.
            mChat.runUntil(() -> false, 100);
            for (int c = 0; c < recycler.getChildCount(); c++) {
                shownKinds.add(recycler.getChildViewHolder(recycler.getChildAt(c)).getItemViewType());
            }
        }
        // Six kinds, mine and somebody's each, plus the date header gives 6 × 2 + 1 = 13, so each
        // of them must have its own view type.
        assertEquals(13, shownKinds.size());
        // The texts of text, file and location rows, each of which must be found in the list.
        for (String text : new String[]{"See you at the cafe!", "On my way", "price-list.pdf", "menu.txt",
                "5 Rothschild Blvd, Tel Aviv", "The Cafe, 1 Dizengoff Square"}) {
            assertNotNull(text, mChat.showRow(recycler, text));
        }
    }

    @Test
    public void sentTextReachesServerAndShows() {
        BaseChatRoomFragment room = mChat.openSupportRoom(mServer);
        RecyclerView recycler = messages(room);

        ((EditText) room.getView().findViewById(R.id.message_et)).setText("Thank you!");
        // The typed text is sent by clicking the send button, not by any key on the input.
        mChat.sendButton(room).performClick();

        // The POST must carry both the typed body and the room's conversation id, within 10000 ms.
        assertTrue(mChat.runUntil(() -> requests("POST", "/api/Chat/App").stream().anyMatch(r ->
                r.body.contains("\"body\":\"Thank you!\"") && r.body.contains("\"conversationId\":\"conv-support\"")), 10000));
        assertNotNull(mChat.showRow(recycler, "Thank you!"));
    }

    @Test
    public void typingAndSeenAreSentForTheConversation() {
        BaseChatRoomFragment room = mChat.openSupportRoom(mServer);
        messages(room);
        // Seen is sent for message 57 just by opening the room, before anything is typed.
        assertTrue(mChat.runUntil(() -> requests("PUT", "/api/Chat/Seen").stream().anyMatch(r ->
                r.body.contains("\"conversationId\":\"conv-support\"") && r.body.contains("\"messageId\":57")), 10000));

        ((EditText) room.getView().findViewById(R.id.message_et)).setText("Th");
        // Two typed letters are enough for an IsTyping request for this conversation; no send is
        // needed.
        assertTrue(mChat.runUntil(() -> requests("PUT", "/api/Chat/IsTyping").stream().anyMatch(r ->
                r.body.contains("\"conversationId\":\"conv-support\"")), 10000));
    }

    @Test
    public void deletedOwnMessageLeavesTheRoom() {
        RecyclerView recycler = messages(mChat.openSupportRoom(mServer));
        View mine = mChat.showRow(recycler, "Do you have a table for four tonight?");
        // Only the user's own row is used here, through its remove button.
        mine.findViewById(R.id.remove_message_button).performClick();

        // The DELETE names the message by id 52 in the query string.
        assertTrue(mChat.runUntil(() -> !requests("DELETE", "/api/Chat/App?messageId=52").isEmpty(), 10000));
        // rowWithText finding nothing means the row has left the adapter; the other message must
        // still show.
        assertTrue(mChat.runUntil(() -> ChatScreens.rowWithText(recycler, "Do you have a table for four tonight?") == null, 10000));
        assertNotNull(mChat.showRow(recycler, "Hello! How can we help?"));
    }

    /** Opens the bottom picker's item and answers the system picker with the file. */
    private void pick(BaseChatRoomFragment room, int itemTitle, File picked) {
        pick(room, itemTitle, Uri.fromFile(picked));
    }

    private void pick(BaseChatRoomFragment room, int itemTitle, Uri picked) {
        // The attach button opens the bottom picker, and its item is found by the title string
        // resolved from the resource id.
        mChat.attachButton(room).performClick();
        mChat.pickerItem(room, room.getString(itemTitle)).performClick();
        ShadowActivity activity = shadowOf(mChat.app().activity());
        // Takes the intent the app started for a result and answers it with RESULT_OK and the
        // picked Uri as data, as the system picker would.
        Intent picker = activity.getNextStartedActivityForResult().intent;
        activity.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The upload was received before the message that names the uploaded file. */
    private void assertUploadedThenSent(String uploadPath, String uploadedName, String content) {
        // Waits until a message POST names the uploaded file, which can only be sent once the
        // upload has answered.
        assertTrue(mChat.runUntil(() -> requests("POST", "/api/Chat/App").stream().anyMatch(r ->
                r.body.contains(uploadedName)), 10000));
        // The first upload to the path must carry the picked file's bytes.
        StandInServer.Received upload = requests("POST", uploadPath).get(0);
        assertTrue(upload.body.contains(content));
        // Order in the server's recorded list: the upload's index must be lower than that of the
        // first message POST.
        assertTrue(mServer.requests().indexOf(upload) < mServer.requests().indexOf(requests("POST", "/api/Chat/App").get(0)));
    }

    @Test
    public void fileFromBottomPickerIsUploadedThenSent() throws Exception {
        BaseChatRoomFragment room = mChat.openSupportRoom(mServer);
        messages(room);
        // The picked file lies in the app's cache folder; the message must then name it as
        // "upload1-notes.txt".
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(picked.toPath(), "table for four".getBytes(StandardCharsets.UTF_8));

        pick(room, R.string.ATTACHMENT_FILE, picked);
        assertUploadedThenSent("/api/Upload/File", "upload1-notes.txt", "table for four");
    }

    /** A document provider's file, named by a path that climbs out of the cache folder. */
    public static class ClimbingNameProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider from its class; the test sets this file
         * before registering it.
         */
        static File sFile;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query answers with the display name "../notes.txt", one folder above wherever
            // the app joins it.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"../notes.txt"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Any Uri opens the test's file, read only.
            return ParcelFileDescriptor.open(sFile, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        /**
         * Writes are not served: insert gives null, and delete and update change 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void fileNamedOutsideTheCacheIsCopiedInsideIt() throws Exception {
        BaseChatRoomFragment room = mChat.openSupportRoom(mServer);
        messages(room);
        // A temp file outside the app's folders, so the provider's content can only reach the app
        // through openFile.
        ClimbingNameProvider.sFile = Files.createTempFile("picked", ".txt").toFile();
        Files.write(ClimbingNameProvider.sFile.toPath(), "table for two".getBytes(StandardCharsets.UTF_8));
        // Registered under the authority "picked.documents", the one in the Uri picked below.
        Robolectric.setupContentProvider(ClimbingNameProvider.class, "picked.documents");

        pick(room, R.string.ATTACHMENT_FILE, Uri.parse("content://picked.documents/notes"));
        assertUploadedThenSent("/api/Upload/File", "upload1-notes.txt", "table for two");
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // The copy lands in the cache folder as plain "notes.txt", and nothing named notes.txt
        // appears one folder up.
        assertTrue(new File(cache, "notes.txt").isFile());
        assertFalse(new File(cache.getParentFile(), "notes.txt").exists());
    }

    @Test
    public void imageFromBottomPickerIsUploadedThenSent() throws Exception {
        BaseChatRoomFragment room = mChat.openSupportRoom(mServer);
        messages(room);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "table.png");
        // A PNG from the server's data folder is copied into the cache as table.png, replacing one
        // left there before.
        Files.copy(new File("stubs/server/data/files/images/photo1.png").toPath(), picked.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);

        pick(room, R.string.ATTACHMENT_IMAGE, picked);
        // Images go to "/api/Upload" as a multipart part named "picture" that keeps the picked
        // file name.
        assertUploadedThenSent("/api/Upload", "upload1-table.png", "name=\"picture\"; filename=\"table.png\"");
    }

    @Test
    public void recordedVoiceIsUploadedThenSentAsAudio() throws Exception {
        mServer.stop();
        // The send answer's empty attachments are replaced with one audio attachment of type 2
        // naming the uploaded voice file, so the stored message comes back as audio.
        mServer = AppRunner.startServer("POST/api/Chat/App.json", "\"attachments\": []",
                "\"attachments\": [{\"fileName\": \"upload1-voice_message.m4a\", \"type\": 2}]");
        BaseChatRoomFragment room = mChat.openSupportRoom(mServer);
        RecyclerView recycler = messages(room);

        // the microphone asks for its permission first; granted, it records
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        mChat.micButton(room).performClick();
        ShadowActivity activity = shadowOf(mChat.app().activity());
        ShadowActivity.PermissionsRequest asked = activity.getLastRequestedPermission();
        // Only RECORD_AUDIO is asked for.
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The grant is answered through the activity with the request code it used, as the
        // platform would after the dialog.
        mChat.app().activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // what the microphone heard (Robolectric's recorder writes nothing)
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice_message.m4a").toPath(),
                "voice bytes".getBytes(StandardCharsets.UTF_8));
        // With the permission granted and the recording file in the cache, this click leads to the
        // upload checked below.
        mChat.micButton(room).performClick();

        assertUploadedThenSent("/api/Upload/Sound", "upload1-voice_message.m4a", "voice bytes");
        // The message itself is sent with type 2, and one of the user's own audio rows must be
        // laid out.
        assertTrue(requests("POST", "/api/Chat/App").get(0).body.contains("\"type\":2"));
        audioViews(recycler, BaseMySingleAudioMessageViewHolder.class);
    }

    @Test
    public void failedSendIsKeptForRetryAndSentAgain() throws Exception {
        mServer.stop();
        // A copied data folder, so deleting the send answer touches nothing the other tests read.
        File data = ChatScreens.dataCopy();
        File answer = new File(data, "POST/api/Chat/App.json");
        // The stored answer is kept in memory before its file is deleted, so that no answer to the
        // send exists and the send fails.
        String sent = new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8);
        answer.delete();
        mServer = new StandInServer(data).start();

        BaseChatRoomFragment room = mChat.openSupportRoom(mServer);
        RecyclerView recycler = messages(room);
        ((EditText) room.getView().findViewById(R.id.message_et)).setText("Thank you!");
        mChat.sendButton(room).performClick();

        // The failed message shows a row with a retry button, and exactly one retry entry is
        // stored for the conversation.
        assertTrue(mChat.runUntil(() -> mChat.rowWithRetry(recycler) != null, 10000));
        assertEquals(1, new com.ralvevex.app2449.db.repository.chat.ChatRetryMessageTableRepository()
                .toValuesList("conv-support").size());
        String failed = requests("POST", "/api/Chat/App").get(0).body;
        // Pulls the randomId out of the failed body; the retry must reuse it.
        String randomId = failed.replaceAll(".*\"randomId\":\"([^\"]*)\".*", "$1");

        // the server is back and answers with the message it stored
        Files.write(answer.toPath(), sent.replace("\"r54\"", "\"" + randomId + "\"").getBytes(StandardCharsets.UTF_8));
        // The answer file was restored with "r54" replaced by that randomId, so the server's reply
        // names the pending message.
        mChat.rowWithRetry(recycler).findViewById(R.id.retry_button).performClick();

        // Exactly one more POST, carrying the same randomId as the failed one.
        assertTrue(mChat.runUntil(() -> requests("POST", "/api/Chat/App").size() == 2, 10000));
        assertTrue(requests("POST", "/api/Chat/App").get(1).body.contains("\"randomId\":\"" + randomId + "\""));
        // Once answered, the retry row goes, the text shows as sent, and the retry table is empty
        // for the conversation.
        assertTrue(mChat.runUntil(() -> mChat.rowWithRetry(recycler) == null, 10000));
        assertNotNull(mChat.showRow(recycler, "Thank you!"));
        assertTrue(new com.ralvevex.app2449.db.repository.chat.ChatRetryMessageTableRepository()
                .toValuesList("conv-support").isEmpty());
    }

    @Test
    public void somebodysVideoPlaysFullScreen() {
        mChat.launchSignedIn(mServer);
        mChat.openConversation(mChat.openChatHistory().getView().findViewById(R.id.recycler), "See you at the cafe!");
        RecyclerView recycler = messages(mChat.shownRoom());
        // One-element arrays let the lambda below store the found view and the scroll position.
        View[] video = {null};
        int[] next = {0};
        assertTrue(mChat.runUntil(() -> {
            for (int c = 0; c < recycler.getChildCount(); c++) {
                if (recycler.getChildViewHolder(recycler.getChildAt(c)) instanceof BaseSomebodySingleVideoMessageViewHolder) {
                    video[0] = recycler.getChildAt(c).findViewById(R.id.image_message);
                    return true;
                }
            }
            // Scrolls one position further on each pass, wrapping by the item count, until a
            // somebody's video row is laid out or 5000 ms pass.
            recycler.scrollToPosition(next[0]++ % recycler.getAdapter().getItemCount());
            return false;
        }, 5000));
        video[0].performClick();

        assertTrue(mChat.app().runUntilShown(FullscreenVideoPlayerActivity.class, 5000));
        VideoView player = mChat.app().activity().findViewById(R.id.video_view);
        // The player is given the server's URL joined with the video's upload path.
        assertEquals(mServer.url() + "/api/uploads/videos/cafe.mp4", shadowOf(player).getVideoURIString());
        // the platform's player reports it is prepared: the preview goes and the video plays
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        // The placeholder is hidden and the video is started.
        assertEquals(View.GONE, mChat.app().activity().findViewById(R.id.placeholder_image).getVisibility());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
    }

    /** The conversation with every kind of message, with the platform's player knowing every source as a 3-second track. */
    private RecyclerView openRoomWithAudio(List<DataSource> played) {
        // Each source the player opens is recorded, and each is given a duration of 3000 ms and a
        // preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        mChat.launchSignedIn(mServer);
        mChat.openConversation(mChat.openChatHistory().getView().findViewById(R.id.recycler), "See you at the cafe!");
        return messages(mChat.shownRoom());
    }

    /** Scrolls until rows of these holder classes are laid out together; their audio views. */
    private View[] audioViews(RecyclerView recycler, Class<?>... holders) {
        View[] audio = new View[holders.length];
        int[] next = {0};
        assertTrue(mChat.runUntil(() -> {
            // Cleared on every pass, so only rows laid out at the same time count; with several
            // rows of one class, the last child found wins.
            java.util.Arrays.fill(audio, null);
            for (int c = 0; c < recycler.getChildCount(); c++) {
                for (int h = 0; h < holders.length; h++) {
                    if (holders[h].isInstance(recycler.getChildViewHolder(recycler.getChildAt(c)))) {
                        audio[h] = recycler.getChildAt(c).findViewById(R.id.audio_view);
                    }
                }
            }
            // Done only when every class has a view; otherwise scrolls one position further,
            // wrapping by the item count, for up to 5000 ms.
            if (!java.util.Arrays.asList(audio).contains(null)) {
                return true;
            }
            recycler.scrollToPosition(next[0]++ % recycler.getAdapter().getItemCount());
            return false;
        }, 5000));
        return audio;
    }

    @Test
    public void somebodysAudioPlaysAndCountsDown() {
        List<DataSource> played = new ArrayList<>();
        View audio = audioViews(openRoomWithAudio(played), BaseSomebodySingleAudioMessageViewHolder.class)[0];
        ImageView button = audio.findViewById(R.id.play_pause_iv);
        TextView left = audio.findViewById(R.id.audio_file_time_tv);
        // the look's voice animation (res/raw) is read by Lottie
        LottieAnimationView voice = audio.findViewById(R.id.animation_view);
        // The play control is used only once Lottie has loaded the animation's composition.
        assertTrue(mChat.runUntil(() -> voice.getComposition() != null, 5000));

        // the voice animation loops while playing: its frames wait for the clock, as on a phone
        ShadowChoreographer.setPaused(true);
        button.performClick();
        // Playing shows the time left, starting at the 3000 ms duration as "00:03".
        assertTrue(mChat.runUntil(() -> left.isShown() && "00:03".equals(left.getText().toString()), 5000));
        // Exactly one source was opened, the one named by the row's message.
        assertEquals(Collections.singletonList(DataSource.toDataSource(mServer.url() + "/api/uploads/sounds/hello.m4a")), played);
        // The button shows the pause icon while playing, then the time counts down to "00:01".
        assertEquals(R.drawable.ic_pause_audio, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertTrue(mChat.runUntil(() -> "00:01".equals(left.getText().toString()), 5000));
        // the end of the track stops the view
        assertTrue(mChat.runUntil(() -> !left.isShown(), 5000));
        // After the track's end the time is hidden and the play icon is back.
        assertEquals(R.drawable.ic_play_audio, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "+h1200dp") // a tall phone shows both audio messages
    public void tappingAnotherAudioStopsTheFirstAndPlaysIt() {
        List<DataSource> played = new ArrayList<>();
        // Both views must be laid out at once; index 0 is somebody's audio and index 1 is the
        // user's own.
        View[] both = audioViews(openRoomWithAudio(played), BaseSomebodySingleAudioMessageViewHolder.class, BaseMySingleAudioMessageViewHolder.class);
        View somebodys = both[0];
        View mine = both[1];
        TextView left = mine.findViewById(R.id.audio_file_time_tv);

        ShadowChoreographer.setPaused(true);
        // Somebody's audio must be playing, its time shown, before the user's own audio is tapped.
        somebodys.findViewById(R.id.play_pause_iv).performClick();
        assertTrue(mChat.runUntil(() -> ((TextView) somebodys.findViewById(R.id.audio_file_time_tv)).isShown(), 5000));
        mine.findViewById(R.id.play_pause_iv).performClick();

        // The user's own audio counts down to "00:02" and was the last source opened.
        assertTrue(mChat.runUntil(() -> left.isShown() && "00:02".equals(left.getText().toString()), 5000));
        assertEquals(DataSource.toDataSource(mServer.url() + "/api/uploads/sounds/note.m4a"), played.get(played.size() - 1));
        // The first audio is stopped: play icon back and its time hidden.
        assertEquals(R.drawable.ic_play_audio, shadowOf(((ImageView) somebodys.findViewById(R.id.play_pause_iv)).getDrawable()).getCreatedFromResId());
        assertFalse(somebodys.findViewById(R.id.audio_file_time_tv).isShown());
    }
}
