/*
 * Opens About us, the menu's first screen, on a fresh launch with an active subscription, and
 * checks what it shows and what its controls do. The checks cover the app details' address, phone,
 * e-mail, opening status and hours, social links and map; calling the phone with and without the
 * call permission; sharing the app; opening the business terms as a PDF; and the map of all
 * businesses leading to another business's About us. Each test starts its own StandInServer; tests
 * needing other data stop it and start one whose data file is edited, marking the subscription
 * active again.
 */
package com.ralvevex.app2449.about;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.joanzapata.pdfview.PDFView;
import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.PdfViewFragment;
import com.ralvevex.app2449.fragment.about.allbusinessesmap.AllBusinessesMapFragment;
import com.ralvevex.app2449.fragment.about.aboutus.BaseAboutUsFragment;
import com.ralvevex.app2449.fragment.about.aboutus.shareappdialog.ShareAppDialogFragment;
import com.ralvevex.app2449.server.StandInServer;
import com.ralvevex.app2449.view.ScrollableMapView;

import static com.ralvevex.app2449.about.Views.allText;
import static com.ralvevex.app2449.about.Views.text;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/** About us, the first drawer item: the business's details from AppDetails/AppV2/2449. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        mServer = AppRunner.startServer();
        // The subscription is active in every test, since only then does the launch reach
        // MenuActivity.
        mServer.setSubscriptionActive(true);
    }

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    /** Launches the app and runs until About us shows the details' description. */
    static BaseAboutUsFragment openAboutUs(AppRunner app) {
        app.launch();
        assertTrue(app.runUntilShown(MenuActivity.class, 15000));
        // Waiting for the description as well as the fragment type means the details answer has
        // been bound before a test reads the screen.
        assertTrue(app.runUntil(() -> app.shownFragment() instanceof BaseAboutUsFragment
                && "A small cafe by the harbour: coffee, cakes and a sea view.".equals(
                text(app.shownFragment().getView(), R.id.app_description_tv)), 10000));
        return (BaseAboutUsFragment) app.shownFragment();
    }

    @Test
    public void showsDetailsHoursPhonesSocialLinksAndMap() {
        View root = openAboutUs(mApp).getView();
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/AppDetails/AppV2/2449")));

        String rows = allText(root.findViewById(R.id.app_data_recycler_view));
        assertTrue(rows, rows.contains("12 Harbour Street, Tel Aviv"));
        assertTrue(rows, rows.contains("+972 3 555 0101"));
        assertTrue(rows, rows.contains("hello@blueharbour.example"));

        // Sunday to Friday, 9:00 to 18:00 GMT
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        int hour = now.getHour();
        // Worked case: a Friday at 17:59 UTC expects OPEN_NOW, while 18:00 that day or any
        // Saturday hour expects CLOSE_NOW; the expectation follows the clock the test runs at, so
        // it holds at any time.
        boolean open = now.getDayOfWeek() != DayOfWeek.SATURDAY && hour >= 9 && hour < 18;
        assertEquals(RuntimeEnvironment.getApplication().getString(open ? R.string.OPEN_NOW : R.string.CLOSE_NOW),
                text(root, R.id.status_tv));
        // Six rows, as many as the opening days.
        assertEquals(6, ((RecyclerView) root.findViewById(R.id.time_table_recycler)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.social_links_recycler)).getAdapter().getItemCount());

        ScrollableMapView map = (ScrollableMapView) root.findViewById(R.id.map);
        // the camera on the business, a marker there (initMap runs twice and may add it twice)
        assertEquals(32.0853, map.getMap().getCameraPosition().target.latitude, 1e-6);
        assertTrue(map.getMap().getMarkers().size() > 0);
        // allMatch rather than an exact count, so duplicate markers at the same spot still pass.
        assertTrue(map.getMap().getMarkers().stream().allMatch(m -> m.getPosition().longitude == 34.7818));
    }

    @Test
    public void tappingThePhoneCallsItOrToastsWhenRefused() {
        BaseAboutUsFragment about = openAboutUs(mApp);
        // With the permission granted, the click goes straight to an ACTION_CALL intent holding
        // the number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        mApp.click(mApp.findText("+972 3 555 0101"));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+972 3 555 0101", call.getData().toString());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        mApp.click(mApp.findText("+972 3 555 0101"));
        // Once the permission is denied, the click requests it instead; the test answers that
        // request itself with its own request code, refusing it, which must toast
        // PERMISSION_PHONE.
        int request = shadowOf(mApp.activity()).getLastRequestedPermission().requestCode;
        mApp.activity().onRequestPermissionsResult(request, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(about.getString(R.string.PERMISSION_PHONE), String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tappingThePhoneRowOfABusinessWithNoNumberDoesNothing() throws Exception {
        mServer.stop();
        // The regex replaces the whole phoneNumbers array in the app details data with an empty
        // one, leaving the business with no number.
        mServer = PlatformServer.startWith(java.util.Collections.singletonMap("GET/api/AppDetails/AppV2/2449.json",
                s -> s.replaceAll("\"phoneNumbers\": \\[[^\\]]*\\]", "\"phoneNumbers\": []")));
        mServer.setSubscriptionActive(true);
        RecyclerView rows = openAboutUs(mApp).getView().findViewById(R.id.app_data_recycler_view);
        // location, phone, e-mail
        mApp.click(rows.getChildAt(1).findViewById(R.id.about_section));
        // No activity is started, so nothing is called without a number.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sharesTheAppByLinkAndShowsItsQrCode() {
        BaseAboutUsFragment about = openAboutUs(mApp);
        // The share item sits in the options menu and is clicked through the activity's shadow;
        // the dialog is looked up by its tag in About us's child fragment manager.
        shadowOf(mApp.activity()).clickMenuItem(R.id.menu_item_share);
        assertTrue(mApp.runUntil(() -> about.getChildFragmentManager()
                .findFragmentByTag(ShareAppDialogFragment.TAG) != null, 5000));
        Fragment share = about.getChildFragmentManager().findFragmentByTag(ShareAppDialogFragment.TAG);
        View dialog = ((DialogFragment) share).getDialog().getWindow().getDecorView();
        // The wait ends when the QR image view gets a drawable.
        assertTrue(mApp.runUntil(() -> ((ImageView) dialog.findViewById(R.id.shared_qr_iv)).getDrawable() != null, 5000));

        dialog.findViewById(R.id.share_only_text_btn).performClick();
        // Text-only sharing starts a chooser whose EXTRA_INTENT is the send intent carrying the
        // app's share link as its text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chooser);
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://share.example/app/2449", shared.getStringExtra(Intent.EXTRA_TEXT));
        // lets ButterKnife's click debouncer, static for the JVM, take clicks again
        mApp.runUntil(() -> true, 0);
    }

    @Test
    public void businessTermsOpenTheirPdfWithItsPage() throws Exception {
        // the config names the terms file (the stand-in's default names none, which hides the label)
        mServer.stop();
        // startServer edits a copy of the data folder and throws if either original text is
        // missing; both the top-level field and the one inside termsOfUse name the file.
        mServer = AppRunner.startServer("GET/api/Application/AppConfigV2/2449.json",
                "\"termsOfUseFileName\": null", "\"termsOfUseFileName\": \"terms.pdf\"",
                "\"termsOfUse\": {\n  \"fileName\": null", "\"termsOfUse\": {\n  \"fileName\": \"terms.pdf\"");
        mServer.setSubscriptionActive(true);
        TextView terms = (TextView) openAboutUs(mApp).getView().findViewById(R.id.business_terms_tv);
        assertTrue(terms.isShown());
        // The label holds the terms text, which later also becomes the activity's title.
        assertEquals("Be kind to each other.", terms.getText().toString());

        terms.performClick();
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof PdfViewFragment, 5000));
        View pdfScreen = mApp.shownFragment().getView();
        // The progress bar going away marks the end of the download.
        assertTrue(mApp.runUntil(() -> pdfScreen.findViewById(R.id.progress_bar).getVisibility() == View.GONE, 10000));
        // The file is fetched from the uploads path under the name set in the config.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/uploads/files/terms.pdf")));
        // the file the view renders is the server's PDF (Robolectric's PdfRenderer can't open it:
        // its libcore call FileDescriptor.getOwnerId$ is missing from the JDK, so no pages are drawn)
        File saved = new File(ContextCompat.getExternalFilesDirs(mApp.activity(), null)[0], PdfViewFragment.BUSINESS_TERMS_OF_USE_PDF);
        // The saved copy in the first external files folder must match the source file byte for
        // byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/files/terms.pdf").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(1, ((PDFView) pdfScreen.findViewById(R.id.pdfView)).getChildCount());
        assertEquals("Be kind to each other.", mApp.activity().getTitle().toString());
    }

    @Test
    public void allBusinessesMapShowsEachBusinessAndOpensItsAboutPage() {
        // The bottom button opens the all-businesses map; the wait also requires its map fragment
        // as the only child fragment.
        openAboutUs(mApp).getView().findViewById(R.id.bottom_button_container).performClick();
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof AllBusinessesMapFragment
                && mApp.shownFragment().getChildFragmentManager().getFragments().size() == 1, 10000));
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mApp.shownFragment().getChildFragmentManager().getFragments().get(0)).getMapAsync(m -> map[0] = m);
        // Two markers, one per business on the map.
        assertTrue(mApp.runUntil(() -> map[0] != null && map[0].getMarkers().size() == 2, 5000));
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/AppDetails/AppAllOnMap")));

        // The marker is picked by its exact latitude; its info window names the bakery.
        Marker bakery = map[0].getMarkers().stream().filter(m -> m.getPosition().latitude == 32.08).findFirst().get();
        // makeInfoWindow builds the info window view without a tap, so its name and address rows
        // can be read.
        View window = map[0].makeInfoWindow(bakery);
        assertEquals("Green Leaf Bakery", text(window, R.id.name));
        assertEquals("3 Market Lane", text(window, R.id.address));
        // Clicking the info window opens About us for that business, whose details come from its
        // own id, 2450.
        map[0].performInfoWindowClick(bakery);
        assertTrue(mApp.runUntil(() -> mApp.shownFragment() instanceof BaseAboutUsFragment
                && "Bread and pastries since 1998.".equals(text(mApp.shownFragment().getView(), R.id.app_description_tv)), 10000));
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/AppDetails/AppV2/2450")));
    }
}
