/*
 * Launches SplashActivity through AppRunner against a StandInServer started before each test and
 * stopped after it, and checks where the app ends up. With the subscription left inactive it must
 * reach BlockScreenActivity; marked active it must reach MenuActivity, ask for the config and the
 * menu, and show the first item to a guest. A third test fails the config call with a message,
 * checks that the message is toasted, then fires pull-to-refresh and checks that the retried call
 * reaches the menu.
 */
package com.ralvevex.app2449;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.activity.BlockScreenActivity;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.server.StandInServer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The start: SplashActivity against the stand-in server, expired and active. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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

    @Test
    public void expiredSubscriptionShowsBlockScreen() {
        mApp.launch();
        assertTrue(mApp.runUntilShown(BlockScreenActivity.class, 15000));
    }

    @Test
    public void activeSubscriptionLoadsConfigAndOpensMenuWithFirstItem() {
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        // the stand-in's menu puts About us first
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() != null
                && mApp.shownFragment().getClass().getSimpleName().contains("AboutUs")
                && mApp.shows("Blue Harbour Cafe"), 10000));
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/Application/AppConfigV2/2449")));
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/Config/Menu")));
        // a guest: no account and the Blueberry drawer offers no log-out
        assertFalse(((MenuActivity) mApp.activity()).getAccountManager().isAccountExist());
        assertEquals(android.view.View.GONE, mApp.activity().findViewById(R.id.logout_container).getVisibility());
    }

    @Test
    public void serverErrorShowsItsMessageAndPullToRefreshTriesAgain() throws Exception {
        // The setUp server is stopped and this field replaced, so tearDown stops the new one.
        mServer.stop();
        // An array, so the anonymous subclass can read a flag that the test flips later.
        boolean[] down = {true};
        mServer = new StandInServer(new File(System.getProperty("start.data", "stubs/server/data"))) {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request gets its usual answer except the config call while the flag is
                // set, which gets a 500 with a message body.
                MockResponse answer = super.dispatch(request);
                return down[0] && request.getPath().startsWith("/api/Application/AppConfigV2/2449")
                        ? new MockResponse().setResponseCode(500).setBody("{\"message\":\"Maintenance until noon\"}")
                        : answer;
            }
        }.start();
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntil(() -> "Maintenance until noon".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000));
        // One call only: the failure shown must not have been retried on its own.
        assertEquals(1, configCalls());

        down[0] = false;
        SwipeRefreshLayout refresh = mApp.activity().findViewById(R.id.swipe_refresh);
        // setRefreshing from code does not notify the listener, so the private mListener is read
        // by reflection and called as a swipe would call it.
        refresh.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        // The second call is the refresh alone, now answered normally.
        assertEquals(2, configCalls());
    }

    private long configCalls() {
        return mServer.requests().stream().filter(r -> r.path.startsWith("/api/Application/AppConfigV2/2449")).count();
    }
}
