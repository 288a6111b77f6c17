package com.ralvevex.app2449.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.fragment.profile.myprofile.BaseMyProfileFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** My profile: the signed-in user, the tabs the settings allow and each tab's page. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final ProfileScreens mScreens = new ProfileScreens(mApp);

    @After
    public void tearDown() throws Exception {
        mScreens.leave();
        mServer.stop();
    }

    @Test
    public void showsUserAndEveryTabWithItsPage() throws Exception {
        mServer = PlatformServer.startDefault();
        mScreens.signInFromMyProfile(mServer);
        assertTrue(mApp.runUntil(() -> mApp.shows("Test User") && mApp.shows("5 Rothschild Blvd"), 10000));
        assertEquals(Arrays.asList("My posts", "My purchases", "My appointments", "My wish list",
                "My loyalty", "My notifications"), tabTitles());

        // the first tab's page is shown at once; each tab shows its own page
        assertTrue(mApp.runUntil(() -> mApp.shows("My first post here."), 10000));
        clickTab(3);
        assertTrue(mApp.runUntil(() -> mApp.shows("Lemon cheesecake"), 10000));
        clickTab(4);
        assertTrue(mApp.runUntil(() -> mApp.shows("Discount #2") && mApp.shows("20"), 10000));
        clickTab(5);
        assertTrue(mApp.runUntil(() -> mApp.shows("FirstName LastName") && mApp.shows("had a test 11times"), 10000));
    }

    @Test
    public void shopAndBookingOffLeaveTheirTabsOut() throws Exception {
        mServer = PlatformServer.startWith(Collections.singletonMap("GET/api/Application/AppConfigV2/2449.json",
                s -> s.replace("\"isShopAvailable\": true", "\"isShopAvailable\": false")
                        .replace("\"isBookingAvailable\": true", "\"isBookingAvailable\": false")));
        mScreens.signInFromMyProfile(mServer);
        assertEquals(Arrays.asList("My posts", "My wish list", "My loyalty", "My notifications"), tabTitles());

        // the second tab opens the wish list, the page at the tab's position
        clickTab(1);
        assertTrue(mApp.runUntil(() -> mApp.shows("Lemon cheesecake"), 10000));
    }

    private RecyclerView tabs() {
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseMyProfileFragment, 10000));
        RecyclerView tabs = mApp.shownFragment().getView().findViewById(R.id.tab_recycler);
        assertTrue(mApp.runUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 1, 10000));
        return tabs;
    }

    private RecyclerView.ViewHolder tab(int position) {
        RecyclerView tabs = tabs();
        tabs.scrollToPosition(position);
        assertTrue(mApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(position) != null, 5000));
        return tabs.findViewHolderForAdapterPosition(position);
    }

    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs().getAdapter().getItemCount(); i++) {
            titles.add(((TextView) tab(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private void clickTab(int position) {
        mApp.click(tab(position).itemView.findViewById(R.id.tab_item));
    }
}
