/*
 * Robolectric tests of a product's details screen. The lemon cheesecake is opened in the Cakes
 * category. The tests check its title, price, photo pager, about product text, ingredients list
 * and the support chat request. The last test switches the config to the Substance screens and
 * checks each screen's fragment class along the category list, details, about product and
 * ingredients path. setUp starts the default server and tearDown releases ShopScreens before
 * stopping it.
 */
package com.ralvevex.app2449.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.shop.productdetails.SubstanceProductDetailsFragment;
import com.ralvevex.app2449.fragment.shop.productdetails.aboutproduct.SubstanceAboutProductFragment;
import com.ralvevex.app2449.fragment.shop.productlist.SubstanceProductListFragment;
import com.ralvevex.app2449.fragment.shop.subproduct.SubstanceIngredientsListFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product's details: photos, description, about product, ingredients and ask support. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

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

    private void openCheesecake() {
        // The arguments are the product name, the description that shows the details loaded, and
        // the category.
        ShopScreens.openProduct(mApp, mServer, "Lemon cheesecake", "Baked every morning.", "Cakes");
    }

    @Test
    public void detailsShowPhotosPriceAndAboutProduct() {
        openCheesecake();
        assertEquals("Lemon cheesecake", ((TextView) ShopScreens.view(mApp, R.id.product_title)).getText().toString());
        assertEquals("$12.50", ((TextView) ShopScreens.view(mApp, R.id.product_price)).getText().toString());
        // The photo pager has one page for this product.
        assertEquals(1, ((ViewPager) ShopScreens.view(mApp, R.id.products_view_pager)).getAdapter().getCount());
        ShopScreens.click(mApp, R.id.product_details_container);
        // The about product text and an "Ingredients" label must both appear.
        ShopScreens.await(mApp, "Cream cheese, lemon, biscuits.");
        ShopScreens.await(mApp, "Ingredients");
    }

    @Test
    public void ingredientsListTheSubProducts() {
        openCheesecake();
        ShopScreens.click(mApp, R.id.ingredients_container);
        ShopScreens.await(mApp, "Berries");
        ShopScreens.await(mApp, "Whipped cream");
    }

    @Test
    public void askSupportOpensTheAdminChat() {
        openCheesecake();
        ShopScreens.click(mApp, R.id.chat_btn);
        // the support conversation opens and gets the product with its price
        assertTrue(mApp.runUntil(() -> mServer.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/api/Chat/App") && r.body.contains("\"conversationId\":\"conv-support\"")
                && r.body.contains("Lemon cheesecake $12.50")), 5000));
        // After the request, the shown fragment must be a chat room.
        assertTrue(mApp.shownFragment().getClass().getSimpleName().contains("ChatRoom"));
    }

    @Test
    public void substanceDetailsShowTheProductOnceLoaded() throws Exception {
        mServer.stop();
        // Turning "shop": 0 into 1 in the app config selects the Substance screens asserted below.
        mServer = AppRunner.startServer("GET/api/Application/AppConfigV2/2449.json", "\"shop\": 0", "\"shop\": 1");
        // the category's product list, then the product
        ShopScreens.openShop(mApp, mServer);
        // The category row is clicked through its root view.
        ShopScreens.click(mApp, ShopScreens.row(ShopScreens.list(mApp), "Cakes"), R.id.shop_category_item_root);
        ShopScreens.await(mApp, "Lemon cheesecake");
        assertTrue(mApp.shownFragment() instanceof SubstanceProductListFragment);
        ShopScreens.click(mApp, ShopScreens.row(ShopScreens.list(mApp), "Lemon cheesecake"), R.id.product_root);
        ShopScreens.await(mApp, "Baked every morning.");
        assertTrue(mApp.shownFragment() instanceof SubstanceProductDetailsFragment);
        assertEquals("Lemon cheesecake", ((TextView) ShopScreens.view(mApp, R.id.product_title)).getText().toString());
        assertEquals("$12.50", ((TextView) ShopScreens.view(mApp, R.id.product_price)).getText().toString());
        // the loading state gives way to the details
        ViewFlipper progress = (ViewFlipper) ShopScreens.view(mApp, R.id.product_details_progress_flipper);
        // Waits until the flipper no longer shows a ProgressBar, then expects the details at child
        // 1.
        assertTrue(mApp.runUntil(() -> !(progress.getCurrentView() instanceof ProgressBar), 5000));
        assertEquals(1, progress.getDisplayedChild());
        // about product, back, then the ingredients (Substance reaches them by add to cart only)
        ShopScreens.click(mApp, R.id.product_details_container);
        ShopScreens.await(mApp, "Cream cheese, lemon, biscuits.");
        assertTrue(mApp.shownFragment() instanceof SubstanceAboutProductFragment);
        mApp.activity().onBackPressed();
        ShopScreens.await(mApp, "Baked every morning.");
        ShopScreens.click(mApp, R.id.add_to_car_button);
        ShopScreens.await(mApp, "Berries");
        assertTrue(mApp.shownFragment() instanceof SubstanceIngredientsListFragment);
    }
}
