/*
 * Tests what follows the purchase request. Each test starts a server with one stub replaced. A
 * redirect URL with provider 1 leads through WebPaymentFragment to the approved screen. Parameters
 * with provider 5 take the Alipay path, whose not-paid answer leaves the finalize screen with an
 * error toast and the cart unchanged. Feedback with typeOfShow 1 opens questions after the
 * purchase. purchase() signs in, confirms and waits for the Create request, and shown() polls the
 * current fragment's simple class name. There is no @Before, so each test must set mServer for
 * tearDown.
 */
package com.ralvevex.app2449.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.webkit.WebView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.server.StandInServer;
import com.ralvevex.app2449.view.questions.SimpleQuestionView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** After the purchase request: the web payment, Alipay and the after-purchase feedback questions. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * The stub file whose contents become the Create response.
     */
    private static final String CREATE = "POST/api/v2/Purchase/Create.json";
    /**
     * The redirect URL put in the Create response. The web view must load exactly this URL.
     */
    private static final String PAY_URL = "http://pay.example/checkout/61";

    private StandInServer mServer;
    private final AppRunner mApp = new AppRunner();

    @After
    public void tearDown() throws Exception {
        ShopScreens.release(mApp);
        mServer.stop();
    }

    /** Signed in, a cheesecake picked up from the store and paid in cash: confirm. */
    private void purchase() {
        ShopScreens.checkoutSignedIn(mApp, mServer);
        ShopScreens.click(mApp, R.id.confirm_purchase_button);
        // Waits up to 5 s for the app to call the Create endpoint after confirming.
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/v2/Purchase/Create")), 5000));
    }

    private boolean shown(String fragment) {
        // Matches on the simple class name, so the fragment classes need not be imported.
        return mApp.runUntil(() -> mApp.shownFragment() != null
                && mApp.shownFragment().getClass().getSimpleName().equals(fragment), 8000);
    }

    @Test
    public void webPaymentGoesThroughTheWebViewToTheApprovedScreen() throws Exception {
        mServer = ShopScreens.startServerWith(CREATE,
                "{\"redirectUrl\": \"" + PAY_URL + "\", \"parameters\": null, \"paymentProvider\": 1}");
        purchase();
        assertTrue(shown("WebPaymentFragment"));
        WebView web = (WebView) ShopScreens.view(mApp, R.id.web_view);
        assertEquals(PAY_URL, shadowOf(web).getLastLoadedUrl());
        // the provider's page ends on the success address
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://pay.example/b61ed4f9-e4aa-4350-9c69-68316e4cc2b9/success");
        assertTrue(shown("WebPaymentApprovedFragment"));
        ShopScreens.click(mApp, R.id.thanks_btn);
        assertEquals("Purchase completed", ShadowToast.getTextOfLatestToast());
        // Finishing from the approved screen must leave the activity's cart empty.
        assertTrue(((MenuActivity) mApp.activity()).getProductCartManager().cart().isEmpty());
    }

    @Test
    public void alipayNotPaidShowsTheError() throws Exception {
        mServer = ShopScreens.startServerWith(CREATE,
                "{\"redirectUrl\": null, \"parameters\": \"app_id=2449&sign=stand-in\", \"paymentProvider\": 5}");
        purchase();
        // the PayTask stand-in answers "not paid"
        assertTrue(mApp.runUntil(() -> "Error".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // After the failure the app stays on the finalize screen and the cart still has its item.
        assertEquals("BlueberryFinalizePurchaseFragment", mApp.shownFragment().getClass().getSimpleName());
        assertTrue(!((MenuActivity) mApp.activity()).getProductCartManager().cart().isEmpty());
    }

    @Test
    public void feedbackQuestionsAfterThePurchaseSendTheAnswer() throws Exception {
        String feedback = new String(Files.readAllBytes(Paths.get("stubs/server/data/GET/api/Feedback/App/1.json")), "UTF-8");
        // typeOfShow is changed from 0 to 1 in the feedback stub.
        mServer = ShopScreens.startServerWith("GET/api/Feedback/App/1.json",
                feedback.replace("\"typeOfShow\": 0", "\"typeOfShow\": 1"));
        purchase();
        // The feedback dialog is a child fragment of the shown screen and is found by its TAG.
        assertTrue(mApp.runUntil(() -> mApp.shownFragment().getChildFragmentManager()
                .findFragmentByTag(com.ralvevex.app2449.fragment.questions.FeedbackDialogFragment.TAG) != null, 8000));
        DialogFragment dialog = (DialogFragment) mApp.shownFragment().getChildFragmentManager()
                .findFragmentByTag(com.ralvevex.app2449.fragment.questions.FeedbackDialogFragment.TAG);
        SimpleQuestionView simple = dialog.getDialog().findViewById(R.id.simple_question_view);
        assertTrue(ShopScreens.find(simple, "What should we add to the menu?") != null);
        // Only the simple question view is shown; the emoji question view is hidden.
        assertTrue(simple.isShown() && !dialog.getDialog().findViewById(R.id.emoji_question_view).isShown());
        simple.getEditText().setText("Cheesecake bites");
        dialog.getDialog().findViewById(R.id.done_btn).performClick();
        // Done must send the typed answer in a POST to the answer endpoint.
        assertTrue(mApp.runUntil(() -> mServer.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/api/Answer/Create") && r.body.contains("Cheesecake bites")), 5000));
        // the purchase ends once the questions are done: home page
        assertTrue(mApp.runUntil(() -> mApp.shownFragment().getClass().getSimpleName().contains("AboutUs"), 8000));
    }
}
