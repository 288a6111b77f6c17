/*
 * Tests an add-on page reached from the drawer: its title, text, optional button and a picture
 * that opens in a full-screen image activity. Before each test a StandInServer starts with an
 * active subscription. openPage launches the app, clicks the drawer item, waits until the add-on
 * fragment shows this page's title and returns its view. One test replaces the server with one
 * whose page data lacks the button name.
 */
package com.ralvevex.app2449.addon;

import static com.ralvevex.app2449.about.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.about.Views;
import com.ralvevex.app2449.activity.FullscreenImageActivity;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.addon.BaseAddonFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Add-on pages: the menu's type 10 item "Our story" (page 501), and its picture full screen. */
@RunWith(RobolectricTestRunner.class)
public class AddonPageTest {

    /**
     * pageWithoutButtonShowsNone replaces this server, so tearDown stops whichever server is
     * current.
     */
    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        mServer = AppRunner.startServer();
        mServer.setSubscriptionActive(true);
    }

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    /** Opens the drawer item "Our story" and answers its page once loaded. */
    private View openPage() {
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() != null, 10000));
        Views.clickDrawerItem(mApp.activity(), "Our story");
        // Matching the title as well as the fragment type waits out any earlier fragment and a
        // page that has not loaded yet.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseAddonFragment
                && "Our story".equals(text(mApp.shownFragment().getView(), R.id.addon_text_title)), 10000));
        return mApp.shownFragment().getView();
    }

    @Test
    public void drawerItemShowsThePageWhosePictureOpensFullScreen() {
        View page = openPage();
        assertEquals("Opened in 2010 by two friends who love coffee.", text(page, R.id.addon_text));
        assertEquals("Visit our site", text(page, R.id.addon_button));
        assertEquals(View.VISIBLE, page.findViewById(R.id.addon_button).getVisibility());
        // The flipper must show its third child once the page has loaded.
        assertEquals(2, ((ViewFlipper) page.findViewById(R.id.addon_view_flipper)).getDisplayedChild());
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/AppPages/501")));

        // the page's picture (cover.png, 64 x 64) opens full screen
        page.findViewById(R.id.addon_image).performClick();
        assertTrue(mApp.runUntilShown(FullscreenImageActivity.class, 5000));
        ImageView image = (ImageView) mApp.activity().findViewById(R.id.fullscreen_image);
        // Polled because the picture loads in the background; a width of 64 matches cover.png, so
        // the drawable is the page's own picture.
        assertTrue(mApp.runUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64, 10000));
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/uploads/images/cover.png")));
    }

    @Test
    public void pageWithoutButtonShowsNone() throws Exception {
        mServer.stop();
        // Removing the whole btnName entry, comma included, leaves page 501 with no button name.
        mServer = AppRunner.startServer("GET/api/AppPages/501.json", "\"btnName\": \"Visit our site\",", "");
        mServer.setSubscriptionActive(true);
        assertEquals(View.GONE, openPage().findViewById(R.id.addon_button).getVisibility());
    }
}
