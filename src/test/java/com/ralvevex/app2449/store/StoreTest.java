/*
 * Tests the platform store screen under Robolectric against a StandInServer that serves files from
 * a per-test copy of the server's data. setUp copies that data into a temporary directory and
 * overwrites the menu with a single item that has no screen, so MenuActivity shows the store. Each
 * test launches the app, waits for the store grid and then checks the UI and the requests the
 * server recorded for installs, uninstalls, search, nearby, the map and the QR scanner. A test may
 * rewrite files in mData before or during the run to change what the server returns.
 */
package com.ralvevex.app2449.store;

import static com.ralvevex.app2449.about.Views.allText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.about.Views;
import com.ralvevex.app2449.activity.QRScannerActivity;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.activity.splash.SplashActivity;
import com.ralvevex.app2449.fragment.store.geekstore.GeekStoreFragment;
import com.ralvevex.app2449.fragment.store.nearby.NearbyAppsFragment;
import com.ralvevex.app2449.fragment.store.qrscanner.QRScanningFragment;
import com.ralvevex.app2449.fragment.store.searchapp.SearchAppFragment;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.server.StandInServer;
import com.ralvevex.app2449.view.DownloadableIconView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/** The platform's store, which MenuActivity shows when no menu item has a screen. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private StandInServer mServer;
    private Path mData;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        // A fresh copy each time keeps one test's file edits out of the next.
        mData = dataWithEmptyMenu();
        // start returns the server, which allows the call to be chained here.
        mServer = new StandInServer(mData.toFile()).start();
        mServer.setSubscriptionActive(true);
    }

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    /** The stand-in's data, its menu with only a Tours item, which has no screen. */
    private static Path dataWithEmptyMenu() throws IOException {
        Path from = new File("stubs/server/data").toPath();
        Path to = Files.createTempDirectory("store-data");
        try (Stream<Path> files = Files.walk(from)) {
            // Casting the method reference to Iterable lets a for-each loop run over the stream;
            // try-with-resources closes the directory walk.
            for (Path p : (Iterable<Path>) files::iterator) {
                // Resolving the relative path as a string works even if the source and temporary
                // paths belong to different file systems.
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Overwrites the copied menu, so the app finds no menu item with its own screen.
        Files.write(to.resolve("GET/api/Config/Menu.json"),
                "{\"menuType\":0,\"appColors\":[\"#1E5AC8\",\"#5AA0F0\"],\"navigationItems\":[{\"type\":9,\"name\":\"Tours\",\"itemId\":0}]}"
                        .getBytes(StandardCharsets.UTF_8));
        return to;
    }

    private GeekStoreFragment openStore() {
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        // Waits for a known app name as well, since the fragment appears before the nearby list
        // has loaded.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof GeekStoreFragment
                && Views.withText(mApp.shownFragment().getView(), "Sunny Yoga Studio") != null, 10000));
        return (GeekStoreFragment) mApp.shownFragment();
    }

    @Test
    public void listsNearbyAppsAndOpeningOneRestartsTheSplashWithItsId() {
        View store = openStore().getView();
        // the store's fixed place: latitude 31.754350, longitude 35.220802
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/Store/Nearby?Longitude=35.220802&Latitude=31.75435")));
        assertTrue(allText(store).contains("Green Leaf Bakery|"));

        // installed: a tap opens it
        View row = Views.withText(store, "Sunny Yoga Studio");
        // Climbs from the name's TextView to the direct child of the RecyclerView, which is the
        // row that carries the click listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(mApp.runUntilShown(SplashActivity.class, 5000));
        // Id 2451 is the tapped app's, so the restarted splash asks for that app's config.
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/Application/AppConfigV2/2451")), 10000));
    }

    @Test
    public void searchShowsPopularFindsByNameAndOpensNearbyOnTheMap() {
        openStore().getView().findViewById(R.id.go_to_search_tv).performClick();
        // Waits for the popular list to load, which shows Green Leaf Bakery before anything is
        // typed.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof SearchAppFragment
                && allText(mApp.shownFragment().getView()).contains("Green Leaf Bakery|"), 10000));
        View search = mApp.shownFragment().getView();
        assertTrue(allText(search.findViewById(R.id.previous_searches_list)).contains(
                mApp.activity().getString(R.string.POPULAR_SEARCHES)));

        ((EditText) search.findViewById(R.id.search_toolbar_et)).setText("Su");
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_result_list);
        // Typing "Su" triggers a server search; only Sunny Yoga Studio should match.
        assertTrue(mApp.runUntil(() -> results.getAdapter().getItemCount() == 1
                && allText(results).contains("Sunny Yoga Studio|"), 10000));
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/Store/Search?")));

        // the installed app's toggle uninstalls it, and it becomes a recent search
        results.getChildAt(0).findViewById(R.id.install_state_iv).performClick();
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.method.equals("POST") && r.path.startsWith("/api/Store/Uninstall/2451")), 5000));
        ((EditText) search.findViewById(R.id.search_toolbar_et)).setText("");
        // The condition is never true, so this just runs the looper for 300 ms to let the cleared
        // search redraw; the result is ignored.
        mApp.runUntil(() -> false, 300);
        String previous = allText(search.findViewById(R.id.previous_searches_list));
        // The list text is passed as the failure message so a mismatch shows what was listed.
        assertTrue(previous, previous.contains(mApp.activity().getString(R.string.RECENTLY_SEARCHED) + "|Sunny Yoga Studio|"));

        // nearby shows the store's built-in apps (App.createMockedList): a marker each and the selected one
        search.findViewById(R.id.go_to_nearby_fab).performClick();
        // One marker per built-in app, plus one for the selected app.
        int markers = App.createMockedList().size() + 1;
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof NearbyAppsFragment
                && ((MapView) mApp.shownFragment().getView().findViewById(R.id.map)).getMap().getOverlays().size() == markers, 10000));
    }

    /** Clearing the search shows the suggestions again: none at first, then the first ten of twelve popular apps. */
    @Test
    public void clearingTheSearchShowsTheSuggestionsAgain() throws Exception {
        // no popular apps and no recent searches
        io.realm.Realm.deleteRealm(io.realm.Realm.getDefaultConfiguration());
        Path popular = mData.resolve("GET/api/Store/Search/Popular.json");
        // Must be written before the store opens so the first fetch returns no popular apps.
        Files.write(popular, "[]".getBytes(StandardCharsets.UTF_8));
        openStore().getView().findViewById(R.id.go_to_search_tv).performClick();
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof SearchAppFragment, 10000));
        SearchAppFragment fragment = (SearchAppFragment) mApp.shownFragment();
        View search = fragment.getView();
        EditText field = search.findViewById(R.id.search_toolbar_et);
        // Typing then clearing puts the field back in its empty state, which is when suggestions
        // show.
        field.setText("S");
        field.setText("");

        StringBuilder apps = new StringBuilder("[");
        // Builds twelve entries with ids 3001 to 3012 named "Popular 1" to "Popular 12".
        for (int i = 1; i <= 12; i++) {
            apps.append(i > 1 ? "," : "").append("{\"id\": ").append(3000 + i).append(", \"name\": \"Popular ").append(i).append("\"}");
        }
        Files.write(popular, apps.append("]").toString().getBytes(StandardCharsets.UTF_8));
        // Refetches, so the rewritten file is served this time.
        fragment.onRefresh();
        RecyclerView previous = search.findViewById(R.id.previous_searches_list);
        assertTrue(mApp.runUntil(() -> allText(previous).contains("Popular 1|"), 10000));
        field.setText("P");
        field.setText("");
        mApp.runUntil(() -> false, 300);
        assertTrue(allText(previous), allText(previous).contains("Popular 1|"));
        // the show-more row after the tenth adds the other two
        assertEquals(12, previous.getAdapter().getItemCount());
        previous.scrollToPosition(11);
        // Gives the scroll time to lay out position 11, which the click below needs.
        mApp.runUntil(() -> previous.findViewHolderForAdapterPosition(11) != null, 3000);
        previous.findViewHolderForAdapterPosition(11).itemView.performClick();
        // The click adds one item, for thirteen.
        assertTrue(mApp.runUntil(() -> previous.getAdapter().getItemCount() == 13, 3000));
    }

    /** The store grid's row of the app with the given name. */
    private static View row(View store, String name) {
        View row = Views.withText(store, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static DownloadableIconView icon(View row) {
        return (DownloadableIconView) row.findViewById(R.id.downloadable_icon);
    }

    @Test
    public void tapOnAnAppNotInstalledInstallsIt() {
        View store = openStore().getView();
        // An app that is not installed shows its icon at 0.4 alpha, within a tolerance of 0.01.
        assertEquals(0.4f, icon(row(store, "Green Leaf Bakery")).iconView().getAlpha(), 0.01f);
        row(store, "Green Leaf Bakery").performClick();
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.method.equals("POST") && r.path.equals("/api/Store/Install/2450/false")), 5000));
        // After the install the same icon is fully opaque.
        assertTrue(mApp.runUntil(() -> icon(row(store, "Green Leaf Bakery")).iconView().getAlpha() == 1f, 5000));
    }

    @Test
    public void qrScannerOpensTheCameraAndShowsTheScannedCode() {
        openStore().getView().findViewById(R.id.qr_scanner_iv).performClick();
        // Kept because mApp.activity() moves to the scanner once it opens, while the result goes
        // back to this menu activity.
        FragmentActivity menu = (FragmentActivity) mApp.activity();
        assertTrue(mApp.runUntilShown(QRScannerActivity.class, 10000));
        assertTrue(mApp.activity().findViewById(R.id.qr_camera_preview).isShown());

        // the camera stand-in hands back a code as the scanner does
        shadowOf(menu).receiveResult(new Intent(menu, QRScannerActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT_EXTRA", "http://share.example/app/2450"));
        // Runs the looper for 200 ms so the result is handled before the views are checked.
        mApp.runUntil(() -> false, 200);
        View scanning = menu.getSupportFragmentManager().findFragmentByTag(QRScanningFragment.TAG).getView();
        assertEquals(View.VISIBLE, scanning.findViewById(R.id.scan_success_include).getVisibility());
        assertEquals(View.GONE, scanning.findViewById(R.id.scan_fail_include).getVisibility());
        // The scanned text itself is shown as the latest toast.
        assertEquals("http://share.example/app/2450", ShadowToast.getTextOfLatestToast());
    }
}
