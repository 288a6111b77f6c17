package com.ralvevex.app2449.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.chat.history.BaseChatHistoryFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat history: the user's conversations from the drawer's Chat item. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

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

    @Test
    public void historyShowsConversationsWithLastMessageAndUnreadCount() {
        mChat.launchSignedIn(mServer);
        BaseChatHistoryFragment history = mChat.openChatHistory();
        RecyclerView recycler = history.getView().findViewById(R.id.recycler);
        assertTrue(mChat.runUntil(() -> recycler.getAdapter().getItemCount() == 2, 10000));

        View support = mChat.showRow(recycler, "Do you have a table for four tonight?");
        assertNotNull(ChatScreens.texts(recycler).toString(), support);
        assertTrue(ChatScreens.texts(support).toString(), ChatScreens.texts(support).stream().anyMatch(t -> t.startsWith("Support")));
        assertEquals(View.GONE, support.findViewById(R.id.unread_counter).getVisibility());

        View dana = mChat.showRow(recycler, "See you at the cafe!");
        assertNotNull(dana);
        assertTrue(ChatScreens.texts(dana).toString(), ChatScreens.texts(dana).stream().anyMatch(t -> t.startsWith("Dana Levi")));
        assertEquals("1", ((TextView) dana.findViewById(R.id.unread_counter)).getText().toString());
        assertTrue(mServer.requests().stream().anyMatch(r -> r.method.equals("GET") && r.path.equals("/api/Chat/App")));
    }
}
