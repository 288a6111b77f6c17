/*
 * Exercises the gallery under Robolectric: an albums list or an all-files grid depending on the
 * app config, an album's files, the full-screen pager with picture and video pages, and a file's
 * comments and likes. Each test launches with the subscription active and opens Gallery through
 * clickDrawerRow. From there it walks the screens with screen, which waits for a fragment class to
 * be shown, and item, which waits for an exact adapter count and returns the holder at a position.
 * openPager bundles that walk for the pager tests. Two tests replace the started server: one with
 * a data copy whose config dataWith edits, the other with a PlatformServer preset.
 */
package com.ralvevex.app2449.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.fragment.gallery.items.SubstanceGalleryFilesFragment;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.comments.BaseCommentsFragment;
import com.ralvevex.app2449.fragment.gallery.albums.BaseGalleryAlbumsFragment;
import com.ralvevex.app2449.fragment.gallery.items.BaseGalleryFilesFragment;
import com.ralvevex.app2449.fragment.gallery.pager.GalleryPagerFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/** Gallery: albums or all files (as the settings say), an album's files, the full-screen pager. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * A test may replace this with another started instance, so tearDown stops whichever one is
     * current.
     */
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

    /**
     * isInstance accepts subclasses of the given fragment class. The failure message is built
     * once, before the wait begins.
     */
    private View screen(Class<?> fragmentClass) {
        assertTrue("shown: " + fragmentClass.getSimpleName() + ", not " + mApp.shownFragment(),
                mApp.runUntil(() -> fragmentClass.isInstance(mApp.shownFragment()), 10000));
        return mApp.shownFragment().getView();
    }

    /**
     * The count must match exactly, not as a minimum, so every call also asserts how many rows the
     * list holds. Scrolling first lets RecyclerView bind the row, so the holder lookup can
     * succeed.
     */
    private RecyclerView.ViewHolder item(RecyclerView list, int count, int position) {
        assertTrue(mApp.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 10000));
        list.scrollToPosition(position);
        assertTrue(mApp.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void albumsOpenTheirFilesAndAFileOpensThePager() {
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        RecyclerView drawer = mApp.activity().findViewById(R.id.navigation_recycler);
        // Drawer rows are found by their shown text, not by position.
        clickDrawerRow(drawer, "Gallery");

        // the settings say albums only
        RecyclerView albums = screen(BaseGalleryAlbumsFragment.class).findViewById(R.id.recycler_view);
        // With the albums-only config, Gallery lands on a list of exactly two albums. The first
        // one is kept so its image can be clicked below.
        View first = item(albums, 2, 0).itemView;
        assertEquals("Our cafe", ((TextView) first.findViewById(R.id.album_title)).getText().toString());
        assertEquals("Events", ((TextView) item(albums, 2, 1).itemView.findViewById(R.id.album_title)).getText().toString());
        first.findViewById(R.id.album_image).performClick();

        RecyclerView files = screen(BaseGalleryFilesFragment.class).findViewById(R.id.recycler);
        item(files, 2, 1).itemView.findViewById(R.id.photo).performClick();
        // Only the start of the path is matched, so any further query text after albumId=1 is
        // accepted.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/v2/AlbumFiles?albumId=1")));

        RecyclerView pager = screen(GalleryPagerFragment.class).findViewById(R.id.gallery_pager_recycler);
        item(pager, 2, 1);
        // Tapping file 1 opens the pager on that file: the pager holds both of the album's files,
        // with position 1 first visible.
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** Opens the gallery's album at this position (each holds two files) and its file in the pager. */
    private RecyclerView openPager(int album, int file) {
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        clickDrawerRow(mApp.activity().findViewById(R.id.navigation_recycler), "Gallery");
        RecyclerView albums = screen(BaseGalleryAlbumsFragment.class).findViewById(R.id.recycler_view);
        item(albums, 2, album).itemView.findViewById(R.id.album_image).performClick();
        RecyclerView files = screen(BaseGalleryFilesFragment.class).findViewById(R.id.recycler);
        item(files, 2, file).itemView.findViewById(R.id.photo).performClick();
        // The same walk as in the albums test, so album and file are positions in two-row lists,
        // and both counts are asserted on the way.
        return screen(GalleryPagerFragment.class).findViewById(R.id.gallery_pager_recycler);
    }

    @Test
    public void anAlbumsVideoPlaysInThePagerBesideItsPictureFillingItsPage() {
        RecyclerView pager = openPager(1, 1);
        // Album 1's file 1 is its video. The video_view container holds the VideoView as child 0.
        ViewGroup video = item(pager, 2, 1).itemView.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The expected address is the server's base URL plus the upload path, the same file the
        // news feed tests use.
        assertEquals(mServer.url() + "/api/uploads/videos/latte.mp4", shadowOf((VideoView) video.getChildAt(0)).getVideoURIString());
        // Sizes are polled rather than read at once, since layout can follow the bind.
        assertTrue(mApp.runUntil(() -> video.getWidth() == pager.getWidth() && video.getHeight() == pager.getHeight(), 3000));

        // Page 0 of the same album is the picture. The page itself and its touch_image must both
        // match the pager's size.
        View picture = item(pager, 2, 0).itemView;
        assertTrue(mApp.runUntil(() -> picture.getWidth() == pager.getWidth() && picture.getHeight() == pager.getHeight(), 3000));
        View image = picture.findViewById(R.id.touch_image);
        assertEquals(picture.getWidth() + "x" + picture.getHeight(), image.getWidth() + "x" + image.getHeight());
    }

    @Test
    public void aFilesCommentsAreListedAddedAndTheFileLiked() {
        RecyclerView pager = openPager(0, 0);
        TextView comments = item(pager, 2, 0).itemView.findViewById(R.id.comments_button);
        // Album 0's file 0 shows 1 comment, which matches the single comment the next screen must
        // list.
        assertEquals("1 comment", comments.getText().toString());
        comments.performClick();

        View screen = screen(BaseCommentsFragment.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // A count of 1 asserts there is exactly one comment before a new one is posted.
        assertEquals("Lovely place!", ((TextView) item(list, 1, 0).itemView.findViewById(R.id.user_comment)).getText().toString());
        // Comments are fetched for file 11, the same id that the comment and like bodies below
        // carry.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/AlbumFile/Comments/11")));
        ((TextView) screen.findViewById(R.id.commentText)).setText("Nice photo");
        screen.findViewById(R.id.post_comment).performClick();
        // After the POST, item(list, 2, 1) waits for the list to grow to two, with the new comment
        // at position 1.
        assertEquals("{\"albumFileId\":11,\"text\":\"Nice photo\"}", await("POST", "/api/AlbumFileComment").body);
        item(list, 2, 1);

        // The like controls sit on the card at the top of the comments screen. One click must move
        // the count from 3 to 4.
        View card = screen.findViewById(R.id.main_card_container);
        assertEquals("3 likes", ((TextView) card.findViewById(R.id.likes_button)).getText().toString());
        card.findViewById(R.id.like_button).performClick();
        // The body is compared as a whole string, so key names and their order must match exactly
        // as written.
        assertEquals("{\"ablumFileId\":11}", await("POST", "/api/AlbumFiles/Like").body);
        assertEquals("4 likes", ((TextView) card.findViewById(R.id.likes_button)).getText().toString());
    }

    /**
     * Fails with the full list of recorded requests if no request with this method and exact path
     * arrives. It returns the first match in the server's list.
     */
    private StandInServer.Received await(String method, String path) {
        assertTrue(method + " " + path + " in " + mServer.requests(), mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.method.equals(method) && r.path.equals(path)), 5000));
        return mServer.requests().stream().filter(r -> r.method.equals(method) && r.path.equals(path)).findFirst().get();
    }

    /**
     * The click goes to the row's container view, not to the row's root view.
     */
    private void clickDrawerRow(RecyclerView drawer, String name) {
        assertTrue(mApp.runUntil(() -> row(drawer, name) != null, 5000));
        row(drawer, name).findViewById(R.id.container).performClick();
    }

    /**
     * Only children currently attached to the drawer are searched, so the row must be among those
     * laid out. Rows without an item_text view are skipped, and the first exact text match wins.
     */
    private static View row(RecyclerView drawer, String name) {
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View child = drawer.getChildAt(i);
            TextView text = child.findViewById(R.id.item_text);
            if (text != null && name.equals(text.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void allFilesShowWhenTheSettingsDoNotAskForAlbums() throws Exception {
        mServer.stop();
        // The server is restarted on a data copy whose config turns isAlbumsOnlyShown off, so
        // Gallery is expected to open the all-files grid directly.
        mServer = new StandInServer(dataWith("\"isAlbumsOnlyShown\": true", "\"isAlbumsOnlyShown\": false")).start();
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        clickDrawerRow(mApp.activity().findViewById(R.id.navigation_recycler), "Gallery");

        RecyclerView files = screen(BaseGalleryFilesFragment.class).findViewById(R.id.recycler);
        // The grid must hold four files, two from each of the two albums. Scrolling to position 3
        // binds the last one.
        item(files, 4, 3);
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.startsWith("/api/AlbumFiles/All")));
    }

    /** A copy of the data folder whose app config has the one text replaced. */
    private static File dataWith(String text, String replacement) throws IOException {
        // The start.data system property picks the source folder; without it, the path is relative
        // to the working directory.
        Path from = Paths.get(System.getProperty("start.data", "stubs/server/data"));
        Path to = Files.createTempDirectory("gallery-data");
        try (Stream<Path> paths = Files.walk(from)) {
            // Files.walk visits a directory before its contents, so each target folder is created
            // before any file is copied into it.
            for (Path p : (Iterable<Path>) paths::iterator) {
                // Resolving the relative path as a string rebuilds the same layout under the
                // temporary folder.
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target);
                }
            }
        }
        // The app config response is stored under its method folder, followed by its request path.
        Path config = to.resolve("GET/api/Application/AppConfigV2/2449.json");
        String json = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // Failing early when the text is absent matters, because replace would otherwise leave the
        // config unchanged without any sign.
        assertTrue(json.contains(text));
        Files.write(config, json.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        return to.toFile();
    }

    /** Substance: an album opens its files' grid under the album's name. */
    @Test
    public void substanceAlbumShowsItsFilesUnderItsName() throws Exception {
        mServer.stop();
        // The default server is swapped for one started with PlatformServer's substance preset.
        mServer = PlatformServer.startWith(PlatformServer.substance());
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        clickDrawerRow(mApp.activity().findViewById(R.id.navigation_recycler), "Gallery");
        RecyclerView albums = screen(BaseGalleryAlbumsFragment.class).findViewById(R.id.recycler_view);
        mApp.click(item(albums, 2, 0).itemView.findViewById(R.id.album_image));

        // With that preset, an album opens SubstanceGalleryFilesFragment rather than the base
        // files screen. It must hold two files, and the album's name must appear on screen.
        RecyclerView files = screen(SubstanceGalleryFilesFragment.class).findViewById(R.id.recycler);
        assertTrue(item(files, 2, 1).itemView.isShown());
        assertTrue(mApp.runUntil(() -> mApp.shows("Our cafe"), 5000));
    }
}
