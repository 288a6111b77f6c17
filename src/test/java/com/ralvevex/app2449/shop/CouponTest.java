/*
 * Checks a shop promo code on the finalize screen. The cheesecake is added with CartTest's step,
 * then the test checks out and types and confirms the code. It then checks the POST to the coupon
 * endpoint and the discount and total the app shows. Each test has its own server, and
 * ShopScreens.release runs before it stops.
 */
package com.ralvevex.app2449.shop;

import static org.junit.Assert.assertTrue;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shop coupon on the finalize screen: the server's percent discount on the cart's products. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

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
    public void couponDiscountLowersTheTotal() {
        CartTest.addCheesecakeAndGoToCart(mApp, mServer);
        ShopScreens.click(mApp, R.id.checkout);
        ShopScreens.await(mApp, "Total: $12.50");
        ShopScreens.type(mApp, R.id.promocode, "SUMMER10");
        ShopScreens.click(mApp, R.id.confirm_button);
        // Checked at once, with no wait, so the request must already be recorded when the click
        // returns. The code may appear either in the path or in the body.
        assertTrue(mServer.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.startsWith("/api/Coupon/shop") && (r.path + r.body).contains("SUMMER10")));
        // 10 % of 12.50
        ShopScreens.await(mApp, "Discount: $1.25");
        // The total is 12.50 − 1.25 = 11.25.
        ShopScreens.await(mApp, "Total: $11.25");
    }
}
