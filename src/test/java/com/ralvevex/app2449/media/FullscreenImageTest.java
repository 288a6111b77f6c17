package com.ralvevex.app2449.media;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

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

/** The full-screen image, opened from the add-on page's picture (cover.png, 64 x 64). */
@RunWith(RobolectricTestRunner.class)
public class FullscreenImageTest {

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

    @Test
    public void addonPictureOpensFullscreenWithThatImage() {
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() != null, 10000));
        Views.clickDrawerItem(mApp.activity(), "Our story");
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseAddonFragment
                && "Our story".equals(Views.text(mApp.shownFragment().getView(), R.id.addon_text_title)), 10000));

        mApp.shownFragment().getView().findViewById(R.id.addon_image).performClick();
        assertTrue(mApp.runUntilShown(FullscreenImageActivity.class, 5000));
        ImageView image = (ImageView) mApp.activity().findViewById(R.id.fullscreen_image);
        assertTrue(mApp.runUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64, 10000));
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/uploads/images/cover.png")));
    }
}
