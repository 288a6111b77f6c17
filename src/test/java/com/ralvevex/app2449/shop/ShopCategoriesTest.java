/*
 * Robolectric tests of the shop's category lists, opened from the drawer. The first follows a
 * category into its sub-category and checks the product row's "from" price and the two requests
 * the screens made. The second taps a product row twice and waits for a wish POST and then a wish
 * DELETE for the same product. setUp starts a fresh server for each test, and tearDown releases
 * event-bus listeners before stopping it.
 */
package com.ralvevex.app2449.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shop categories, a sub-category and its product list, from the drawer's Shop item. */
@RunWith(RobolectricTestRunner.class)
public class ShopCategoriesTest {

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

    @Test
    public void categoryWithSubCategoriesLeadsToTheSubCategorysProducts() {
        // openShop returns only once "Cakes" is shown, so the category list is already loaded.
        ShopScreens.openShop(mApp, mServer);
        ShopScreens.await(mApp, "Merchandise");
        ShopScreens.click(mApp, ShopScreens.row(ShopScreens.list(mApp), "Merchandise"), R.id.shop_category_item_root);
        ShopScreens.await(mApp, "T-shirts");
        ShopScreens.click(mApp, ShopScreens.row(ShopScreens.list(mApp), "T-shirts"), R.id.shop_category_item_root);
        View row = ShopScreens.row(ShopScreens.list(mApp), "Harbour T-shirt");
        // The product list sits directly inside a SwipeRefreshLayout.
        assertTrue(ShopScreens.list(mApp).getParent() instanceof android.support.v4.widget.SwipeRefreshLayout);
        // a product with dimensions: "from" its lowest dimension price
        assertEquals("$20.00", ((TextView) row.findViewById(R.id.product_price)).getText().toString());
        // The "from" label is shown alongside the price of a product that has dimensions.
        assertEquals(View.VISIBLE, row.findViewById(R.id.start_from_label).getVisibility());
        // The server's recorded requests prove that both screens loaded their data from it, and
        // not from anything kept from earlier.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/CategoryProduct/app/302")));
        assertTrue(mServer.requests().stream().anyMatch(r -> r.path.equals("/api/v2/Product/App/ByCategory?categoryId=303")));
    }

    @Test
    public void wishButtonOfAProductAddsThenRemovesIt() {
        ShopScreens.openShop(mApp, mServer);
        ShopScreens.click(mApp, ShopScreens.row(ShopScreens.list(mApp), "Cakes"), R.id.shop_category_item_root);
        ShopScreens.await(mApp, "Lemon cheesecake");
        // Taps the row's product_price view. The wait below expects this tap to add the product to
        // the wish list.
        ShopScreens.click(mApp, ShopScreens.row(ShopScreens.list(mApp), "Lemon cheesecake"), R.id.product_price);
        // Waits up to 5000 ms for a POST to the wish path whose body mentions the product's id.
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.method.equals("POST") && r.path.equals("/api/Wish") && r.body.contains("201")), 5000));
        // Lets the app run 1.5 s before the second tap, so the first tap's response is handled.
        mApp.runUntil(() -> false, 1500);
        ShopScreens.click(mApp, ShopScreens.row(ShopScreens.list(mApp), "Lemon cheesecake"), R.id.product_price);
        // The second tap must send a DELETE for the same id.
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.method.equals("DELETE") && r.path.equals("/api/Wish/201")), 5000));
    }
}
