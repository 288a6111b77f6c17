/*
 * Robolectric tests of the shop cart. The lemon cheesecake is added through its details and
 * ingredients screens and the shopping dialog, then the tests check the cart's rows, total line,
 * count changes, removal, currency and charged extra ingredients, plus checkout and the empty page
 * in the Substance layout. setUp starts the default server. Tests that need other data stop it and
 * start one serving a changed stub file. addCheesecakeAndGoToCart is static so CouponTest can
 * reuse it. tearDown calls ShopScreens.release and then stops the server.
 */
package com.ralvevex.app2449.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.shop.finalize.SubstanceFinalizePurchaseFragment;
import com.ralvevex.app2449.fragment.shop.mycart.SubstanceCartFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPopupMenu;

/** Add to cart through the ingredients and the shopping dialog; the cart's counts and totals. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        mServer = AppRunner.startServer();
    }

    @After
    public void tearDown() throws Exception {
        ShopScreens.release(mApp);
        mServer.stop();
    }

    /** Cheesecake: details, add to cart (its ingredients screen), add, the dialog's go to cart. */
    static void addCheesecakeAndGoToCart(AppRunner app, StandInServer server) {
        // The arguments are the product name, its description and its category.
        ShopScreens.openProduct(app, server, "Lemon cheesecake", "Baked every morning.", "Cakes");
        ShopScreens.click(app, R.id.add_to_car_button);
        // The "Berries" row shows that the ingredients screen has loaded before add to cart is
        // pressed.
        ShopScreens.await(app, "Berries");
        ShopScreens.click(app, R.id.add_to_cart_btn);
        // The shopping dialog is a child fragment of the shown screen and is found by its TAG.
        DialogFragment dialog = (DialogFragment) app.shownFragment().getChildFragmentManager()
                .findFragmentByTag(com.ralvevex.app2449.fragment.shop.shoppingdialog.BaseShoppingDialogFragment.TAG);
        assertTrue("shopping dialog", dialog != null && dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.go_to_cart_btn).performClick();
        // The condition never holds, so this only runs the app for 500 ms to let the navigation
        // settle. The result is ignored.
        app.runUntil(() -> false, 500);
        ShopScreens.await(app, "Total for");
    }

    @Test
    public void addedProductIsInTheCartWithItsTotal() {
        addCheesecakeAndGoToCart(mApp, mServer);
        ShopScreens.row(ShopScreens.cartList(mApp), "Lemon cheesecake");
        // One cheesecake at its $12.50 price.
        assertEquals("Total for 1 item: $12.50", ((TextView) ShopScreens.view(mApp, R.id.total_price)).getText().toString());
    }

    @Test
    public void countChangesTheTotalAndRemoveEmptiesTheCart() {
        addCheesecakeAndGoToCart(mApp, mServer);
        View row = ShopScreens.row(ShopScreens.cartList(mApp), "Lemon cheesecake");
        ShopScreens.click(mApp, row, R.id.counter_increase);
        // Raising the count to 2 gives 2 × 12.50 = 25.00, while the text still says 1 item. The
        // item count follows cart rows, not quantity.
        assertEquals("Total for 1 item: $25.00", ((TextView) ShopScreens.view(mApp, R.id.total_price)).getText().toString());
        // The row is looked up again after the change, because the list may have rebound its
        // views.
        row = ShopScreens.row(ShopScreens.cartList(mApp), "Lemon cheesecake");
        ShopScreens.click(mApp, row, R.id.remove_from_cart_button);
        // With no rows left the text uses the plural "items" and a zero total. The empty container
        // must become visible.
        assertEquals("Total for 0 items: $0.00", ((TextView) ShopScreens.view(mApp, R.id.total_price)).getText().toString());
        assertEquals(View.VISIBLE, ShopScreens.view(mApp, R.id.empty_container).getVisibility());
    }

    @Test
    public void totalsAreInTheSignedInUsersCurrency() throws Exception {
        // The profile stub is read from the working directory so that only its currencyId can be
        // changed.
        String profile = new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/data/GET/api/Client/AppProfile.json")), "UTF-8");
        mServer.stop();
        // The new server serves the profile with currencyId 2 instead of 1.
        mServer = ShopScreens.startServerWith("GET/api/Client/AppProfile.json",
                profile.replace("\"currencyId\": 1", "\"currencyId\": 2"));
        // a guest sees dollars; the user, who chose euros, signs in on the way to the purchase
        ShopScreens.checkoutSignedIn(mApp, mServer);
        // The finalize screen's subtotal and the cart total after going back must match, both in
        // euros.
        ShopScreens.await(mApp, "Subtotal: \u20ac11.25");
        mApp.activity().onBackPressed();
        ShopScreens.await(mApp, "Total for 1 item: \u20ac11.25");
    }

    @Test
    public void chosenIngredientsBeyondTheFreeOneAreCharged() {
        ShopScreens.openProduct(mApp, mServer, "Lemon cheesecake", "Baked every morning.", "Cakes");
        ShopScreens.click(mApp, R.id.add_to_car_button);
        ShopScreens.await(mApp, "Berries");
        RecyclerView subProducts = (RecyclerView) ShopScreens.view(mApp, R.id.sub_product_recycler);
        // one berry portion free (the product's one free component), the second 1.50
        ShopScreens.click(mApp, ShopScreens.row(subProducts, "Berries"), R.id.counter_increase);
        // Two increases from zero: the first berry portion is free and the second costs 1.50, so
        // the total is 12.50 + 1.50 = 14.00.
        ShopScreens.click(mApp, ShopScreens.row(subProducts, "Berries"), R.id.counter_increase);
        ShopScreens.click(mApp, R.id.add_to_cart_btn);
        DialogFragment dialog = (DialogFragment) mApp.shownFragment().getChildFragmentManager()
                .findFragmentByTag(com.ralvevex.app2449.fragment.shop.shoppingdialog.BaseShoppingDialogFragment.TAG);
        dialog.getDialog().findViewById(R.id.go_to_cart_btn).performClick();
        ShopScreens.await(mApp, "Total for 1 item: $14.00");
        View row = ShopScreens.row(ShopScreens.cartList(mApp), "Lemon cheesecake");
        // The cart row holds its own nested list of chosen sub-products, which must include
        // Berries.
        ShopScreens.row((RecyclerView) row.findViewById(R.id.sub_products_recycler), "Berries");
    }

    @Test
    public void substanceCartChecksOutAndFlipsToItsEmptyPageWhenEmptied() throws Exception {
        mServer.stop();
        // Turning "shop": 0 into 1 in the app config selects the Substance screens that the
        // following assertions expect.
        mServer = AppRunner.startServer("GET/api/Application/AppConfigV2/2449.json", "\"shop\": 0", "\"shop\": 1");
        addCheesecakeAndGoToCart(mApp, mServer);
        assertTrue(mApp.shownFragment() instanceof SubstanceCartFragment);
        ShopScreens.row(ShopScreens.cartList(mApp), "Lemon cheesecake");
        // finalize purchase, and back to the cart
        ShopScreens.click(mApp, R.id.checkout);
        ShopScreens.await(mApp, "Subtotal: $12.50");
        assertTrue(mApp.shownFragment() instanceof SubstanceFinalizePurchaseFragment);
        mApp.activity().onBackPressed();
        ShopScreens.await(mApp, "Total for");
        // the row's delete icon opens a popup menu with delete
        View row = ShopScreens.row(ShopScreens.cartList(mApp), "Lemon cheesecake");
        ShopScreens.click(mApp, row, R.id.delete_option_iv);
        // getLatestPopupMenu returns the popup most recently shown, here the one opened by the
        // row's delete icon.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(menu).isShowing());
        // The delete item's action is run directly instead of clicking a view in the popup.
        menu.getMenu().performIdentifierAction(R.id.delete_product_item, 0);
        mApp.runUntil(() -> false, 300);
        ViewFlipper flipper = (ViewFlipper) ShopScreens.view(mApp, R.id.cart_view_flipper);
        // Child 1 of the flipper is the empty page.
        assertEquals(1, flipper.getDisplayedChild());
        // the fragment's onResume checks the empty cart again: it stays on the empty page
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // A pause followed by a resume makes the fragment run onResume again with the cart empty.
        instrumentation.callActivityOnPause(mApp.activity());
        instrumentation.callActivityOnResume(mApp.activity());
        mApp.runUntil(() -> false, 300);
        assertTrue(mApp.shownFragment().isResumed());
        assertEquals(1, flipper.getDisplayedChild());
    }
}
