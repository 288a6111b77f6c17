package com.ralvevex.app2449.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.ListItem;
import com.ralvevex.app2449.model.chat.MessageStatus;
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** ChatService: the hub connection and the events it delivers, to an open room or as a notification. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    /**
     * Format arguments in order: message id, owner's first name, conversation id, body, and the
     * number after "r" in randomId; isOwn is false, so the message comes from another member
     * (owner id 101). For example, 60, "Support", "conv-support", "Your table is booked", 60 gives
     * id 60 and randomId "r60".
     */
    private static final String MESSAGE = "{\"id\":%d,\"isOwn\":false,\"owner\":{\"id\":101,\"firstName\":\"%s\","
            + "\"lastName\":\"\",\"memberType\":\"1\"},\"status\":0,\"conversationId\":\"%s\","
            + "\"body\":\"%s\",\"randomId\":\"r%d\",\"attachments\":[],\"createdOn\":1717250000000,\"type\":0}";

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

    /** Opens the Support room and waits until the app polls the hub with the user's token. */
    private RecyclerView openSupportRoomConnected() {
        // openSupportRoom signs in, opens the history and taps the Support conversation.
        BaseChatRoomFragment room = mChat.openSupportRoom(mServer);
        RecyclerView recycler = room.getView().findViewById(R.id.recycler);
        // Waits until the room has loaded its messages before the hub is checked.
        assertTrue(mChat.runUntil(() -> recycler.getAdapter().getItemCount() > 0, 10000));
        awaitHubPoll();
        return recycler;
    }

    private void awaitHubPoll() {
        // The poll URL must carry the bearer token as a query parameter.
        assertTrue(mChat.runUntil(() -> mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/signalr/signalr/poll")
                && r.path.contains("bearer_token=access-100")), 10000));
    }

    @Test
    public void hubMessageReachesOpenRoom() {
        RecyclerView recycler = openSupportRoomConnected();
        mServer.sendHubMessage("addMessage", String.format(MESSAGE, 60, "Support", "conv-support", "Your table is booked", 60));
        assertTrue(AppRunner.texts(recycler).toString(),
                mChat.runUntil(() -> ChatScreens.rowWithText(recycler, "Your table is booked") != null, 10000));
    }

    @Test
    public void hubTypingAndSeenReachOpenRoom() {
        RecyclerView recycler = openSupportRoomConnected();
        View typing = mChat.app().shownFragment().getView().findViewById(R.id.is_typing);
        // The indicator stays hidden until a typing event arrives.
        assertEquals(View.GONE, typing.getVisibility());

        mServer.sendHubMessage("IsTyping", "{\"conversationId\":\"conv-support\",\"member\":{\"id\":1,\"firstName\":\"Support\"}}");
        assertTrue(mChat.runUntil(() -> typing.getVisibility() == View.VISIBLE, 10000));
        assertTrue(mChat.app().shows("Typing"));

        // Marks message 52 of the open conversation as seen.
        mServer.sendHubMessage("Seen", "{\"conversationId\":\"conv-support\",\"messageId\":52}");
        // The list is taken once; the check below scans it again on each pass of runUntil.
        List<ListItem> items = ((ChatRoomAdapter) recycler.getAdapter()).getListItems();
        assertTrue(mChat.runUntil(() -> items.stream().anyMatch(i -> i instanceof ChatMessage
                && ((ChatMessage) i).id() == 52 && ((ChatMessage) i).status() == MessageStatus.SEEN), 10000));
    }

    @Test
    public void hubMessageWithRoomClosedNotifiesAndCountsUnread() {
        mChat.launchSignedIn(mServer);
        RecyclerView history = mChat.openChatHistory().getView().findViewById(R.id.recycler);
        // Only the history is open, so no room receives the event.
        awaitHubPoll();

        mServer.sendHubMessage("addMessage", String.format(MESSAGE, 70, "Dana", "conv-dana", "Running late", 70));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(mChat.runUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 10000));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(String.valueOf(shadowOf(shown).getContentText()), String.valueOf(shadowOf(shown).getContentText()).contains("Running late"));
        // One unread message after one event.
        assertEquals(1, mChat.menu().getUnreadMessagesConfig().getUnreadCounter());
        assertNotNull(mChat.showRow(history, "Running late"));

        // opening the conversation reads it
        mChat.openConversation(history, "Running late");
        mChat.shownRoom();
        // The counter must fall to 0 once the room is shown.
        assertTrue(mChat.runUntil(() -> mChat.menu().getUnreadMessagesConfig().getUnreadCounter() == 0, 10000));
    }
}
