/*
 * Robolectric tests of the finalize screen, from a cheesecake in the cart to the purchase request.
 * A guest who confirms is stopped by field validation, then sent to the account screen, and no
 * purchase is sent. A signed-in user picks a delivery provider, enters an address, pays by card
 * and confirms. The test then compares the recorded request body as an exact string and checks
 * that the app returns to the home page with an empty cart.
 */
package com.ralvevex.app2449.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.fragment.shop.finalize.deliveryprovider.DeliveryProviderDialogFragment;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finalize with contact info and a delivery provider, and the purchase the server receives. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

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

    /**
     * Scans every request the server has recorded so far, so it can serve as the condition polled
     * by runUntil.
     */
    private boolean purchaseSent() {
        return mServer.requests().stream().anyMatch(r -> r.path.equals("/api/v2/Purchase/Create"));
    }

    @Test
    public void confirmRefusesAnEmptyNameAndSendsAGuestToSignIn() {
        CartTest.addCheesecakeAndGoToCart(mApp, mServer);
        ShopScreens.click(mApp, R.id.checkout);
        // Waiting for the subtotal makes sure the finalize screen is showing before the confirm
        // button is looked up.
        ShopScreens.await(mApp, "Subtotal: $12.50");
        ShopScreens.click(mApp, R.id.confirm_purchase_button);
        // With the contact fields still empty, confirming only sets this error on the first-name
        // field.
        assertEquals("Wrong first name validation",
                String.valueOf(((TextInputLayout) ShopScreens.view(mApp, R.id.first_name_input)).getError()));
        ShopScreens.fillContact(mApp);
        ShopScreens.click(mApp, R.id.confirm_purchase_button);
        // With the contact filled in, a guest is sent to the account screen instead of having the
        // order placed.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment().getClass().getSimpleName().equals("MyAccountFragment"), 5000));
        assertFalse(purchaseSent());
    }

    @Test
    public void purchaseSendsTheChosenDeliveryProviderAddressAndPayment() {
        ShopScreens.checkoutSignedIn(mApp, mServer);
        ShopScreens.click(mApp, R.id.deliver_to_home_tv);
        // The provider dialog is found by its tag among the shown fragment's child fragments.
        DialogFragment providers = (DialogFragment) mApp.shownFragment().getChildFragmentManager()
                .findFragmentByTag(DeliveryProviderDialogFragment.TAG);
        RecyclerView list = providers.getDialog().findViewById(R.id.delivery_provider_recycler_view);
        View courier = ShopScreens.row(list, "City courier");
        assertEquals("$5.00", ((TextView) courier.findViewById(R.id.delivery_price_tv)).getText().toString());
        ShopScreens.click(mApp, courier, R.id.delivery_provider_root);
        ShopScreens.await(mApp, "Shipping: $5.00");
        // Subtotal plus shipping: 12.50 + 5.00 = 17.50.
        ShopScreens.await(mApp, "Total: $17.50");
        ShopScreens.type(mApp, R.id.address, "1 Harbour Rd");
        ShopScreens.type(mApp, R.id.city, "Haifa");
        ShopScreens.type(mApp, R.id.zip_code, "3300000");
        ShopScreens.type(mApp, R.id.comment_et, "Ring twice");
        ShopScreens.click(mApp, R.id.pay_card_tv);
        ShopScreens.click(mApp, R.id.confirm_purchase_button);
        // Polls the recorded requests for up to 5000 ms until the create call arrives.
        assertTrue(mApp.runUntil(this::purchaseSent, 5000));
        StandInServer.Received purchase = mServer.requests().stream()
                .filter(r -> r.path.equals("/api/v2/Purchase/Create")).findFirst().get();
        assertEquals("POST", purchase.method);
        // The body is compared as one exact string, so any change in field order, spacing or an
        // empty field breaks the test.
        assertEquals("{\"orderProducts\":[{\"productId\":201,\"components\":[],\"amount\":1}],\"paymentType\":0,"
                + "\"delivery\":{\"type\":0,\"address\":{\"country\":\"IL\",\"city\":\"Haifa\",\"address\":\"1 Harbour Rd\","
                + "\"zip\":\"3300000\"},\"shipmentProviderId\":1},\"comment\":\"Ring twice\",\"couponCode\":\"\"}", purchase.body);
        // no payment to make: home page, cart emptied
        assertTrue(mApp.runUntil(() -> mApp.shownFragment().getClass().getSimpleName().contains("AboutUs"), 5000));
        // The cart manager is read straight from the activity to confirm the order emptied it.
        assertTrue(((MenuActivity) mApp.activity()).getProductCartManager().cart().isEmpty());
    }
}
