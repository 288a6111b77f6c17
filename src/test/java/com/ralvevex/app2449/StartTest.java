package com.ralvevex.app2449;

import static org.junit.Assert.assertTrue;

import com.ralvevex.app2449.activity.BlockScreenActivity;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    }
}
