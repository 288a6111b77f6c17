/*
 * Opens another user's profile by tapping a post author's name in the news feed, then checks the
 * profile content, both paths of its chat button and a server error message. openAuthorsProfile is
 * the shared path: launch, open News, scroll to feed row 6, click its user_name and confirm the
 * app asked for profile 101. Tests change the server's answers before that call, by rewriting the
 * profile JSON or by registering an error. tearDown takes subscribers off the EventBus and stops
 * the server.
 */
package com.ralvevex.app2449.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.fragment.profile.userprofile.BaseUserProfileFragment;
import com.ralvevex.app2449.fragment.profile.userprofile.SubstanceUserProfileFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Another user's profile, opened from a post author's name in the feed, and its chat button. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final ProfileScreens mScreens = new ProfileScreens(mApp);

    @After
    public void tearDown() throws Exception {
        mScreens.leave();
        mServer.stop();
    }

    @Test
    public void authorsProfileShowsTheUserAndItsChatButtonOpensTheirConversation() throws Exception {
        mServer = PlatformServer.startDefault();
        openAuthorsProfile();
        assertTrue(mApp.runUntil(() -> mApp.shows("Dana Levi"), 10000));
        // Child 1 of the flipper must be shown before the chat button is pressed.
        assertTrue(mApp.runUntil(() -> ((android.widget.ViewFlipper) mApp.shownFragment().getView().findViewById(R.id.profile_view_flipper)).getDisplayedChild() == 1, 10000));

        mApp.click(mScreens.shown(R.id.send_message_button));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseChatRoomFragment
                && mApp.shows("See you at the cafe!") && mApp.shows("Dana Levi"), 10000));
        // A request under the conv-dana chat path shows that the button loaded the profile's
        // existing conversation.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/v2/Chat/App/conv-dana")));
    }

    @Test
    public void withNoConversationTheChatButtonStartsOneWithTheUser() throws Exception {
        // Renaming the chat key in profile 101's JSON leaves the profile without a conversation,
        // so the button has to start one.
        mServer = PlatformServer.startWith(Collections.singletonMap("GET/api/Client/Profile/101.json",
                s -> s.replace("\"chat\":", "\"noChat\":")));
        openAuthorsProfile();
        assertTrue(mApp.runUntil(() -> mApp.shows("Dana Levi"), 10000));

        mApp.click(mScreens.shown(R.id.send_message_button));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseChatRoomFragment && mApp.shows("Dana Levi"), 10000));
        // No request under the chat path at all: the room opens without fetching any conversation.
        assertFalse(mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/v2/Chat/App/")));
    }

    @Test
    public void profileErrorShowsTheServersMessage() throws Exception {
        mServer = PlatformServer.startDefault();
        // Registered before launch, so the profile request gets a 404 whose body carries this
        // message.
        mServer.answerError("GET /api/Client/Profile/101", 404, "User not found");
        openAuthorsProfile();
        assertTrue(mApp.runUntil(() -> mApp.shows("User not found"), 10000));
    }

    /** Opens the user profile of the feed's post by Dana Levi (id 101) from the author's name. */
    private void openAuthorsProfile() {
        mScreens.launch(mServer);
        mScreens.chooseDrawerItem("News");
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseNewsFeedFragment, 10000));
        RecyclerView feed = mApp.shownFragment().getView().findViewById(R.id.recycler);
        // More than six items so that position 6 exists; that row holds the post whose author name
        // is clicked.
        assertTrue(mApp.runUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 6, 10000));
        feed.scrollToPosition(6);
        assertTrue(mApp.runUntil(() -> feed.findViewHolderForAdapterPosition(6) != null, 5000));
        mApp.click(feed.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.user_name));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseUserProfileFragment, 10000));
        // The exact path ties the clicked row to user 101.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/Client/Profile/101")));
    }

    @Test
    public void substanceAuthorsProfileShowsTheUser() throws Exception {
        mServer = PlatformServer.startWith(PlatformServer.substance());
        openAuthorsProfile();
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof SubstanceUserProfileFragment && mApp.shows("Dana Levi"), 10000));
    }
}
