package com.ralvevex.app2449.shop;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.db.RealmUtils;
import com.ralvevex.app2449.db.model.accountsettings.RAccountSettings;
import com.ralvevex.app2449.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLog;

import io.realm.Realm;

/** Steps of the shop tests: the user's way through the drawer and the shop's screens. */
final class ShopScreens {

    /**
     * Only static steps; never instantiated.
     */
    private ShopScreens() {
    }

    /** Starts the app with the subscription active and opens the drawer's Shop item. */
    static void openShop(AppRunner app, StandInServer server) {
        start(app, server);
        drawer(app, "Shop");
        await(app, "Cakes");
    }

    /** Starts the app with the subscription active, up to the menu's first screen; empties the cart. */
    static void start(AppRunner app, StandInServer server) {
        // Setting the system property start.log sends Robolectric's log to standard output.
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        // This must be set before launch, since the app starts talking to the server as soon as it
        // is launched.
        server.setSubscriptionActive(true);
        app.launch();
        assertTrue(app.runUntilShown(MenuActivity.class, 15000));
        assertTrue(app.runUntil(() -> app.shownFragment() != null, 10000));
        ((MenuActivity) app.activity()).getProductCartManager().clear();
        // a fresh install: no device settings (currency) kept from an earlier test's Realm
        Realm realm = Realm.getDefaultInstance();
        RealmUtils.removeAll(realm, RAccountSettings.class);
        // The instance from getDefaultInstance is closed here, so each test leaves no open Realm
        // behind.
        realm.close();
    }

    /** Chooses the drawer's item with this name. */
    static void drawer(AppRunner app, String name) {
        RecyclerView drawer = app.activity().findViewById(R.id.navigation_recycler);
        // A drawer item is chosen through its row's container view.
        click(app, row(drawer, name), R.id.container);
    }

    /**
     * Starts a stand-in server on a copy of its data in which each given file (e.g.
     * {@code POST/api/v2/Purchase/Create.json}) has the given text.
     */
    static StandInServer startServerWith(String... fileAndText) throws java.io.IOException {
        // The relative path resolves against the working directory, so tests must run from the
        // module's directory.
        java.nio.file.Path source = new java.io.File("stubs/server/data").toPath();
        // Each call makes a new temporary directory; nothing here deletes it.
        java.nio.file.Path copy = java.nio.file.Files.createTempDirectory("shop-data");
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(source)) {
            for (java.nio.file.Path from : (Iterable<java.nio.file.Path>) files::iterator) {
                // The copy mirrors the source tree: each path relative to source is re-resolved
                // under copy.
                java.nio.file.Path to = copy.resolve(source.relativize(from).toString());
                if (java.nio.file.Files.isDirectory(from)) {
                    // Files.walk yields a directory before its contents, so a file's parent always
                    // exists before the file is copied.
                    java.nio.file.Files.createDirectories(to);
                } else {
                    // Without REPLACE_EXISTING this would throw if the target existed; the
                    // directory is fresh, so it never does.
                    java.nio.file.Files.copy(from, to);
                }
            }
        }
        // Arguments come in (file, text) pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on the last index.
        for (int i = 0; i < fileAndText.length; i += 2) {
            // Files.write creates or truncates the file but not its directories, so only files
            // under directories of the copied data can be given.
            java.nio.file.Files.write(copy.resolve(fileAndText[i]),
                    fileAndText[i + 1].getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return new StandInServer(copy.toFile()).start();
    }

    /** Types into the view with this id. */
    static void type(AppRunner app, int id, String text) {
        ((TextView) app.activity().findViewById(id)).setText(text);
    }

    /** Fills the finalize screen's contact fields. */
    static void fillContact(AppRunner app) {
        type(app, R.id.first_name_et, "Dana");
        type(app, R.id.last_name_et, "Levi");
        type(app, R.id.email_et, "dana@example.com");
        type(app, R.id.phone_et, "+972501234567");
    }

    /**
     * A cheesecake in the cart, the finalize screen with the contact filled in, confirmed by a
     * guest: the sign-in screen, signed in with the stand-in's user, back on the finalize screen.
     */
    static void checkoutSignedIn(AppRunner app, StandInServer server) {
        CartTest.addCheesecakeAndGoToCart(app, server);
        click(app, R.id.checkout);
        await(app, "Subtotal: $12.50");
        fillContact(app);
        click(app, R.id.confirm_purchase_button);
        // A guest's confirmation leads to a screen offering sign-in.
        click(app, R.id.goToSignInBtn);
        type(app, R.id.email_edit, "test.user@example.com");
        type(app, R.id.password_edit, "secret1");
        app.activity().findViewById(R.id.login_btn).performClick();
        // Sign-in must first create the account, and only then is the finalize screen expected
        // back.
        assertTrue(app.runUntil(() -> ((MenuActivity) app.activity()).getAccountManager().isAccountExist(), 10000));
        assertTrue(app.runUntil(() -> app.shownFragment().getClass().getSimpleName().contains("Finalize"), 10000));
    }

    /** Runs until the shown fragment shows this text; fails with the screen's texts otherwise. */
    static TextView await(AppRunner app, String text) {
        // This waits up to 10 s. On failure it prints the screen's views before throwing, so the
        // cause shows in the output.
        if (!app.runUntil(() -> text(app, text) != null, 10000)) {
            dump(app);
            throw new AssertionError("not shown: " + text);
        }
        // The view is looked up again because runUntil keeps only whether the condition held.
        return text(app, text);
    }

    /** The shown fragment's list (id recycler). */
    static RecyclerView list(AppRunner app) {
        return app.shownFragment().getView().findViewById(R.id.recycler);
    }

    /** Opens the shop, then the categories by name, e.g. Merchandise, T-shirts, and the product. */
    static void openProduct(AppRunner app, StandInServer server, String product, String description,
            String... categories) {
        openShop(app, server);
        for (String category : categories) {
            click(app, row(list(app), category), R.id.shop_category_item_root);
            // The 500 ms pause lets the next level's list load before its row is searched.
            app.runUntil(() -> false, 500);
        }
        await(app, product);
        click(app, row(list(app), product), R.id.product_root);
        await(app, description);
    }

    /** The view with this id in the shown fragment. */
    static View view(AppRunner app, int id) {
        View view = app.shownFragment().getView().findViewById(id);
        // The message gives the id's resource name rather than its number.
        assertTrue("no view " + app.activity().getResources().getResourceEntryName(id), view != null);
        return view;
    }

    /** Clicks the view with this id in the shown fragment. */
    static void click(AppRunner app, int id) {
        // The view itself is passed as the root, so the two-argument click uses it as is.
        click(app, view(app, id), id);
    }

    /** An activity or fragment left from an earlier test must not get this test's events. */
    static void release(AppRunner app) {
        // Only a FragmentActivity has support fragments to unregister.
        if (app.activity() instanceof android.support.v4.app.FragmentActivity) {
            release(((android.support.v4.app.FragmentActivity) app.activity()).getSupportFragmentManager());
        }
        if (app.activity() != null && EventBus.getDefault().isRegistered(app.activity())) {
            EventBus.getDefault().unregister(app.activity());
        }
    }

    private static void release(android.support.v4.app.FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // The fragment list can hold null entries, which are skipped.
            if (f == null) {
                continue;
            }
            if (EventBus.getDefault().isRegistered(f)) {
                EventBus.getDefault().unregister(f);
            }
            // Child fragments are walked recursively, so fragments nested in dialogs are
            // unregistered too.
            release(f.getChildFragmentManager());
        }
    }

    /** Clicks the view with this id inside the root (or the root itself), then lets the app run. */
    static void click(AppRunner app, View root, int id) {
        // A root whose own id matches is clicked itself, so a row's root can be the target.
        View view = root.getId() == id ? root : root.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        // Every click is followed by 300 ms of the app running, so its effects are visible to the
        // next step.
        app.runUntil(() -> false, 300);
    }

    /** The recycler's row showing this text. */
    static View row(RecyclerView recycler, String text) {
        // The list is laid out first. Only rows that then have a view can be found, so a row
        // beyond the 2000 px height fails.
        layOut(recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (find(recycler.getChildAt(i), text) != null) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Lays the list out on a tall screen, so that every row of these short lists has its view. */
    static void layOut(RecyclerView recycler) {
        // Exact 480 × 2000 px, whatever the list's real size on the simulated screen.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
    }

    /** A shown TextView of the shown fragment whose text contains this text, else null. */
    static TextView text(AppRunner app, String text) {
        Fragment fragment = app.shownFragment();
        return fragment == null || fragment.getView() == null ? null : find(fragment.getView(), text);
    }

    static TextView find(View root, String text) {
        // Views that are not VISIBLE, with everything under them, never match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An empty RecyclerView is laid out as the search reaches it, so rows not yet bound can
        // still be found.
        if (root instanceof RecyclerView && ((RecyclerView) root).getChildCount() == 0) {
            layOut((RecyclerView) root);
        }
        // Matching is by contains, and the first match in depth-first order wins. "Total:" would
        // match "Total: $17.50".
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints the texts of the shown fragment's views (for looking). */
    static void dump(AppRunner app) {
        Fragment fragment = app.shownFragment();
        System.out.println("SHOWN " + (fragment == null ? null : fragment.getClass().getName()));
        if (fragment != null && fragment.getView() != null) {
            dump(fragment.getView(), "");
        }
    }

    /** The cart's list (id my_cart_recycler). */
    static RecyclerView cartList(AppRunner app) {
        return app.shownFragment().getView().findViewById(R.id.my_cart_recycler);
    }

    static void dumpView(View v) {
        dump(v, "");
    }

    private static void dump(View v, String indent) {
        // Views without a positive id (such as View.NO_ID, -1) have no resource name to print.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
