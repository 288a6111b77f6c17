/*
 * Robolectric tests that drive the app through ChatScreens against a StandInServer: each test
 * signs in, opens the chat history from the drawer, and checks both the rows the lists show and
 * the requests the server logged. setUp starts the default server. Some tests stop it and start
 * another, either over a changed copy of the data folder (dataCopy) or as the substance platform
 * server, so mServer always names the running one. tearDown disconnects the chat services
 * ChatScreens started and then stops that server. Every wait goes through mChat.runUntil, which
 * also starts any ChatService the app asked for.
 */
package com.ralvevex.app2449.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.fragment.chat.history.BaseChatHistoryFragment;
import com.ralvevex.app2449.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.app2449.fragment.chat.search.BaseChatSearchFragment;
import com.ralvevex.app2449.fragment.chat.search.SubstanceChatSearchFragment;
import com.ralvevex.app2449.fragment.chat.room.SubstanceChatRoomFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** Chat history: the user's conversations from the drawer's Chat item. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

    /**
     * Reassigned by tests that need other server data; tearDown stops whichever instance it holds
     * at the end.
     */
    private StandInServer mServer;
    /**
     * Holds the app runner and the chat services started during one test; JUnit makes a new test
     * instance, and so a new one of these, for each test.
     */
    private final ChatScreens mChat = new ChatScreens();

    @Before
    public void setUp() throws Exception {
        mServer = AppRunner.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // The services get their disconnect action before the server goes down.
        mChat.stop();
        mServer.stop();
    }

    @Test
    public void historyShowsConversationsWithLastMessageAndUnreadCount() {
        mChat.launchSignedIn(mServer);
        BaseChatHistoryFragment history = mChat.openChatHistory();
        RecyclerView recycler = history.getView().findViewById(R.id.recycler);
        // runUntil returns false after 10 s, so the assertion fails unless the adapter reaches
        // exactly two rows.
        assertTrue(mChat.runUntil(() -> recycler.getAdapter().getItemCount() == 2, 10000));

        // showRow scrolls position by position until a laid-out row shows this text, or gives null
        // after 5 s; the failure message lists every text in the list.
        View support = mChat.showRow(recycler, "Do you have a table for four tonight?");
        assertNotNull(AppRunner.texts(recycler).toString(), support);
        assertTrue(AppRunner.texts(support).toString(), AppRunner.texts(support).stream().anyMatch(t -> t.startsWith("Support")));
        // The Support conversation has no unread messages, so its counter is GONE, not merely
        // empty.
        assertEquals(View.GONE, support.findViewById(R.id.unread_counter).getVisibility());

        View dana = mChat.showRow(recycler, "See you at the cafe!");
        assertNotNull(dana);
        assertTrue(AppRunner.texts(dana).toString(), AppRunner.texts(dana).stream().anyMatch(t -> t.startsWith("Dana Levi")));
        // Dana's conversation carries one unread message, shown as the text "1".
        assertEquals("1", ((TextView) dana.findViewById(R.id.unread_counter)).getText().toString());
        // Checked after the rows appear, so the history request has already been logged.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.method.equals("GET") && r.path.equals("/api/Chat/App")));
    }

    @Test
    public void searchFindsConversationsAndUsersAndStartsNewConversation() {
        mChat.launchSignedIn(mServer);
        mChat.openChatHistory();
        // Fires the search action on the activity's shadow as a tap on that menu item would.
        shadowOf(mChat.menu()).clickMenuItem(R.id.action_chat_search);
        assertTrue(mChat.runUntil(() -> mChat.app().shownFragment() instanceof BaseChatSearchFragment, 10000));
        View search = mChat.app().shownFragment().getView();

        // The animated search view is a container, so editText searches its children for the first
        // EditText and types into that.
        ChatScreens.editText(search.findViewById(R.id.animated_search_view)).setText("Da");
        RecyclerView results = search.findViewById(R.id.recycler);
        // The user search sends the typed term as the query parameter search=Da; the path must
        // start with the query string.
        assertTrue(mChat.runUntil(() -> mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/v2/Chat/App/Search?")
                && r.path.contains("search=Da")), 10000));
        assertNotNull(AppRunner.texts(results).toString(), mChat.showRow(results, "Noa Katz"));
        // The same term also searches conversations, under a different path, and both results
        // share one list.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/v2/Chat/App?") && r.path.contains("search=Da")));
        assertTrue(AppRunner.texts(results).toString(), AppRunner.texts(results).stream().anyMatch(t -> t.startsWith("Dana Levi")));

        // a user with no conversation yet: the room opens empty and the first message names the user
        mChat.showRow(results, "Noa Katz").performClick();
        // shownRoom waits up to 10 s for a room fragment and throws AssertionError otherwise.
        BaseChatRoomFragment room = mChat.shownRoom();
        ((android.widget.EditText) room.getView().findViewById(R.id.message_et)).setText("Hi Noa");
        // The send button has no id; sendButton takes the last view of the picker bar.
        mChat.sendButton(room).performClick();
        // The POST body must hold both the typed text and "id":102.
        assertTrue(mChat.runUntil(() -> mServer.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/api/Chat/App") && r.body.contains("\"body\":\"Hi Noa\"")
                && r.body.contains("\"id\":102")), 10000));
    }

    @Test
    public void searchThatFindsNoUsersStillAnswersTheNextQuery() throws Exception {
        // The default server is stopped, and a new one is started over a temp copy of the data, so
        // the shared folder is never changed.
        mServer.stop();
        File data = ChatScreens.dataCopy();
        // The user search now answers with an empty last page: no users.
        Files.write(new File(data, "GET/api/v2/Chat/App/Search.json").toPath(),
                "{\"isLast\": true, \"data\": []}".getBytes(StandardCharsets.UTF_8));
        mServer = new StandInServer(data).start();
        mChat.launchSignedIn(mServer);
        mChat.openChatHistory();
        shadowOf(mChat.menu()).clickMenuItem(R.id.action_chat_search);
        assertTrue(mChat.runUntil(() -> mChat.app().shownFragment() instanceof BaseChatSearchFragment, 10000));
        View search = mChat.app().shownFragment().getView();
        // The swipe-refresh spinner shows while a search loads.
        SwipeRefreshLayout spinner = search.findViewById(R.id.swipe_refresh);

        ChatScreens.editText(search.findViewById(R.id.animated_search_view)).setText("Da");
        // The second query is typed only after the empty answer arrived and the spinner stopped.
        assertTrue(mChat.runUntil(() -> mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/v2/Chat/App/Search?"))
                && !spinner.isRefreshing(), 10000));
        ChatScreens.editText(search.findViewById(R.id.animated_search_view)).setText("Dana");
        // The next query must still reach the server as a conversation search for "Dana".
        assertTrue(mChat.runUntil(() -> mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/v2/Chat/App?")
                && r.path.contains("search=Dana")), 10000));
    }

    @Test
    public void withNoConversationsStartButtonOpensAdminConversation() throws Exception {
        mServer.stop();
        File data = ChatScreens.dataCopy();
        // An empty array leaves the user with no conversations.
        Files.write(new File(data, "GET/api/Chat/App.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        mServer = new StandInServer(data).start();

        mChat.launchSignedIn(mServer);
        View history = mChat.openChatHistory().getView();
        View start = history.findViewById(R.id.start_chat);
        // isShown needs the view and all its ancestors to be visible.
        assertTrue(mChat.runUntil(start::isShown, 10000));
        // With no conversations the list is hidden while the start button shows.
        assertEquals(View.GONE, history.findViewById(R.id.recycler).getVisibility());
        start.performClick();

        RecyclerView messages = mChat.shownRoom().getView().findViewById(R.id.recycler);
        assertTrue(mChat.runUntil(() -> messages.getAdapter().getItemCount() > 0, 10000));
        assertNotNull(mChat.showRow(messages, "Hello! How can we help?"));
        // The room was opened through the Support path, not from a history row.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/Chat/App/Support")));
    }

    /** Substance: the search finds a user, and back on the history a conversation opens its room. */
    @Test
    public void substanceSearchFindsUsersAndConversationOpensItsRoom() throws Exception {
        mServer.stop();
        // PlatformServer.substance() sets up the server for the substance variant, whose search
        // and room fragments are the Substance subclasses checked below.
        mServer = PlatformServer.startWith(PlatformServer.substance());
        mChat.launchSignedIn(mServer);
        mChat.openChatHistory();
        shadowOf(mChat.menu()).clickMenuItem(R.id.action_chat_search);
        assertTrue(mChat.runUntil(() -> mChat.app().shownFragment() instanceof SubstanceChatSearchFragment, 10000));
        View search = mChat.app().shownFragment().getView();
        ChatScreens.editText(search.findViewById(R.id.animated_search_view)).setText("Da");
        // showRow returns null if no such row is laid out within 5 s.
        assertNotNull(mChat.showRow(search.findViewById(R.id.recycler), "Noa Katz"));

        // After back, the history is opened again through the drawer instead of relying on the
        // screen that back leaves.
        mChat.menu().onBackPressed();
        RecyclerView history = mChat.openChatHistory().getView().findViewById(R.id.recycler);
        // openConversation waits for at least one row, then taps the row that shows this text.
        mChat.openConversation(history, "See you at the cafe!");
        // The substance history opens the substance room fragment.
        assertTrue(mChat.shownRoom() instanceof SubstanceChatRoomFragment);
        RecyclerView messages = mChat.shownRoom().getView().findViewById(R.id.recycler);
        assertNotNull(mChat.showRow(messages, "See you at the cafe!"));
    }
}
