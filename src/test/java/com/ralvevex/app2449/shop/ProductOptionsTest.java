/*
 * Robolectric tests that take one T-shirt through the shop's product screen. They choose a size
 * and a colour in the bottom picker, check the price this sets, add the product through the
 * shopping dialog and read the cart total. Each test gets a freshly started server in setUp.
 * tearDown first releases the app's event-bus listeners and then stops that server. The helpers
 * must run in order: chooseBlueL needs the product screen already open, and addToCart needs
 * options already chosen.
 */
package com.ralvevex.app2449.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.shop.productdetails.bottompicker.BottomPickerDialog;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A product's options (colour, size) chosen in the bottom picker, its price and the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductOptionsTest {

    /**
     * Replaced by a newly started server before every test and stopped after it.
     */
    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @Before
    public void setUp() throws Exception {
        mServer = AppRunner.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Unregistering first keeps this test's activity and fragments from getting the next
        // test's events.
        ShopScreens.release(mApp);
        mServer.stop();
    }

    /**
     * Looks the picker up by its tag in the activity's fragment manager. It yields null when no
     * picker has been added.
     */
    private DialogFragment pickerDialog() {
        return (DialogFragment) ((FragmentActivity) mApp.activity()).getSupportFragmentManager()
                .findFragmentByTag(BottomPickerDialog.TAG);
    }

    /** The picker row (Size, Colour) of the shown bottom picker. */
    private View pickerRow(String title) {
        DialogFragment picker = pickerDialog();
        // Fails here, with a clear message, when the picker is missing or closed, rather than with
        // a null pointer below.
        assertTrue("bottom picker", picker != null && picker.getDialog().isShowing());
        // The picker's rows are matched by the title text they show, so "Size" and "Colour" must
        // match the row titles exactly.
        return ShopScreens.row((RecyclerView) picker.getDialog().findViewById(R.id.bottom_picker_recycler), title);
    }

    private void chooseBlueL() {
        ShopScreens.click(mApp, R.id.item_picker);
        // Each picker row holds its own inner list of values. Here the "L" value of the Size row
        // is tapped through its dimensions_text view.
        ShopScreens.click(mApp, ShopScreens.row((RecyclerView) pickerRow("Size").findViewById(R.id.field_recycler), "L"),
                R.id.dimensions_text);
        RecyclerView colours = pickerRow("Colour").findViewById(R.id.field_recycler);
        // The colour list has no child views until it is laid out, so getChildAt(0) would be null
        // without this.
        ShopScreens.layOut(colours);
        // Picks the first colour swatch, whatever colour it shows.
        ShopScreens.click(mApp, colours.getChildAt(0), R.id.dimension_color);
        // a tap beside the sheet closes it
        pickerDialog().getDialog().cancel();
        // The condition is never true, so this just lets the app run for 500 ms while the sheet
        // closes.
        mApp.runUntil(() -> false, 500);
    }

    private DialogFragment addToCart() {
        ShopScreens.click(mApp, R.id.add_to_car_button);
        // The shopping dialog belongs to the shown fragment's child fragment manager, not to the
        // activity's.
        DialogFragment dialog = (DialogFragment) mApp.shownFragment().getChildFragmentManager()
                .findFragmentByTag(com.ralvevex.app2449.fragment.shop.shoppingdialog.BaseShoppingDialogFragment.TAG);
        assertTrue("shopping dialog", dialog != null && dialog.getDialog().isShowing());
        return dialog;
    }

    @Test
    public void theSameOptionsAddedAgainRaiseTheCount() {
        ShopScreens.openProduct(mApp, mServer, "Harbour T-shirt", "Cotton, with our logo.", "Merchandise", "T-shirts");
        chooseBlueL();
        addToCart().getDialog().findViewById(R.id.continue_shopping_btn).performClick();
        // Walks back from the shop's start through both categories to the same product. Product
        // rows are tapped on product_root and category rows on shop_category_item_root.
        for (String row : new String[] {"Merchandise", "T-shirts", "Harbour T-shirt"}) {
            ShopScreens.await(mApp, row);
            ShopScreens.click(mApp, ShopScreens.row(ShopScreens.list(mApp), row),
                    row.startsWith("Harbour") ? R.id.product_root : R.id.shop_category_item_root);
        }
        ShopScreens.await(mApp, "Cotton, with our logo.");
        chooseBlueL();
        addToCart().getDialog().findViewById(R.id.go_to_cart_btn).performClick();
        // Both adds used the same options at $16.00 each, so they form one cart line holding two:
        // 2 × 16.00 = 32.00.
        ShopScreens.await(mApp, "Total for 1 item: $32.00");
    }

    @Test
    public void optionsChosenInThePickerSetThePriceAndGoToTheCart() {
        ShopScreens.openProduct(mApp, mServer, "Harbour T-shirt", "Cotton, with our logo.", "Merchandise", "T-shirts");
        // no options yet: refused
        ShopScreens.click(mApp, R.id.add_to_car_button);
        // Adding before any option is chosen is refused with this toast.
        assertEquals("Choose characteristic", ShadowToast.getTextOfLatestToast());
        chooseBlueL();
        // the blue L: 16.00 instead of 20.00
        assertEquals("$16.00", ((TextView) ShopScreens.view(mApp, R.id.product_price)).getText().toString());
        assertEquals("$20.00", ((TextView) ShopScreens.view(mApp, R.id.old_price)).getText().toString());
        addToCart().getDialog().findViewById(R.id.go_to_cart_btn).performClick();
        ShopScreens.await(mApp, "Total for 1 item: $16.00");
        // row throws when no row shows the name, so this line is itself the check that the product
        // is in the cart.
        ShopScreens.row(ShopScreens.cartList(mApp), "Harbour T-shirt");
    }
}
