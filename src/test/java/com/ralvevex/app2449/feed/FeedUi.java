package com.ralvevex.app2449.feed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** Steps of the feed and gallery tests: start, drawer, lists, texts. */
final class FeedUi {

    private FeedUi() {
    }

    /** Starts the app with the subscription active and opens the drawer item of the given name. */
    static void openSection(StandInServer server, AppRunner app, String name) {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        server.setSubscriptionActive(true);
        app.launch();
        assertTrue(app.runUntilShown(MenuActivity.class, 15000));
        chooseDrawerItem(app, name);
    }

    /** Clicks the drawer row of the given name (Blueberry's list). */
    static void chooseDrawerItem(AppRunner app, String name) {
        RecyclerView drawer = app.activity().findViewById(R.id.navigation_recycler);
        assertTrue(app.runUntil(() -> drawer.getAdapter() != null && drawer.getAdapter().getItemCount() > 0, 5000));
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            View row = itemAt(app, drawer, i);
            if (((TextView) row.findViewById(R.id.item_text)).getText().toString().equals(name)) {
                row.findViewById(R.id.container).performClick();
                return;
            }
        }
        throw new AssertionError("no drawer item " + name);
    }

    /**
     * Starts the app and signs in as the stand-in's user (id 100) from the log-in button of the
     * feed's members-only post (the stand-in answers My profile without a token).
     */
    static void signIn(StandInServer server, AppRunner app) {
        openSection(server, app, "News");
        RecyclerView feed = list(app, screen(app, BaseNewsFeedFragment.class), R.id.recycler, 7);
        itemAt(app, feed, 6);
        assertTrue(app.runUntil(() -> feed.getAdapter().getItemCount() == 12, 10000));
        itemAt(app, feed, 11).findViewById(R.id.login_button).performClick();
        // it opens sign-up, whose link leads to sign-in
        assertTrue(app.runUntil(() -> app.activity().findViewById(R.id.goToSignInBtn) != null
                && app.activity().findViewById(R.id.goToSignInBtn).isShown(), 10000));
        app.activity().findViewById(R.id.goToSignInBtn).performClick();
        assertTrue(app.runUntil(() -> app.activity().findViewById(R.id.email_edit) != null
                && app.activity().findViewById(R.id.email_edit).isShown(), 10000));
        ((TextView) app.activity().findViewById(R.id.email_edit)).setText("test.user@example.com");
        ((TextView) app.activity().findViewById(R.id.password_edit)).setText("secret1");
        app.activity().findViewById(R.id.login_btn).performClick();
        assertTrue(app.runUntil(() -> ((MenuActivity) app.activity()).getAccountManager().isAccountExist(), 10000));
    }

    /** Waits until the shown fragment is of the class and answers its view. */
    static View screen(AppRunner app, Class<?> fragmentClass) {
        assertTrue("shown: " + fragmentClass.getSimpleName() + ", not " + app.shownFragment(),
                app.runUntil(() -> fragmentClass.isInstance(app.shownFragment()), 10000));
        return app.shownFragment().getView();
    }

    /** Waits until the list has at least the count of items. */
    static RecyclerView list(AppRunner app, View screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        assertTrue(app.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count, 10000));
        return list;
    }

    /** Runs until the request with the method whose path starts so was sent, and answers it. */
    static StandInServer.Received awaitRequest(AppRunner app, StandInServer server, String method, String pathStart) {
        assertTrue(method + " " + pathStart + " in " + server.requests(),
                app.runUntil(() -> lastRequest(server, method, pathStart) != null, 10000));
        return lastRequest(server, method, pathStart);
    }

    /** The first view under root whose text is the given one, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list to the position and answers its bound item view. */
    static View itemAt(AppRunner app, RecyclerView list, int position) {
        list.scrollToPosition(position);
        assertTrue("item " + position + " of " + list.getAdapter().getItemCount() + ", shown "
                        + list.getChildCount() + " from " + (list.getChildCount() > 0
                        ? list.getChildAdapterPosition(list.getChildAt(0)) : -1),
                app.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Asserts that the item at the position shows every one of the texts. */
    static void assertShows(AppRunner app, RecyclerView list, int position, String... expected) {
        List<String> shown = AppRunner.texts(itemAt(app, list, position));
        for (String text : expected) {
            assertTrue("item " + position + " shows " + text + " in " + shown, shown.contains(text));
        }
    }

    /**
     * Runs the main looper until the app starts an activity and answers its intent (peeked, not
     * followed as AppRunner.runUntil would), or null.
     */
    static Intent startedIntent(long millis) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + millis;
        while (app.peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return app.getNextStartedActivity();
    }

    /** A copy of the stand-in's data folder, for a test that changes an answer. */
    static File copyOfData() throws IOException {
        Path from = Paths.get(System.getProperty("start.data", "stubs/server/data"));
        Path to = Files.createTempDirectory("feed-data");
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target);
                }
            }
        }
        return to.toFile();
    }

    /** The last request with the method whose path starts so, or null. */
    static StandInServer.Received lastRequest(StandInServer server, String method, String pathStart) {
        StandInServer.Received last = null;
        for (StandInServer.Received r : server.requests()) {
            if (r.method.equals(method) && r.path.startsWith(pathStart)) {
                last = r;
            }
        }
        return last;
    }
}
