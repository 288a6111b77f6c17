/*
 * Signs in through the UI against a PlatformServer, opens the purchases tab of My profile, opens
 * one purchase's details, goes back and deletes that purchase, then checks the tab's count. The
 * test starts its own server rather than using a setUp, and tearDown stops it. signIn sets a
 * device id, activates the subscription, launches the app and logs in through the sign-in form,
 * finishing once the account manager reports an account. shown is the wait-then-find helper for
 * views by id.
 */
package com.ralvevex.app2449.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.model.eventbus.shop.PurchaseDeleteEvent;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** My purchases from the signed-in user's profile: the list, one purchase's details, a delete. */
@RunWith(RobolectricTestRunner.class)
public class MyPurchasesTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    @Test
    public void purchasesListDetailsAndDelete() throws Exception {
        mServer = PlatformServer.startDefault();
        signIn();
        chooseDrawerItem("My profile");
        // The tab row must hold at least two tabs. Position 1 is scrolled into view so its holder
        // is bound before the click.
        RecyclerView tabs = (RecyclerView) shown(R.id.tab_recycler);
        assertTrue(mApp.runUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 1, 10000));
        tabs.scrollToPosition(1);
        assertTrue(mApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(1) != null, 10000));
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tab_item).performClick();

        // the list shows the stand-in's purchase; its row opens the details
        assertTrue(mApp.runUntil(() -> mApp.findText("ID 61") != null && mApp.findText("ID 61").isShown(), 10000));
        mApp.click(mApp.findText("ID 61"));
        assertTrue(mApp.runUntil(() -> mApp.shows("Order ID: 61") && mApp.shows("Lemon cheesecake"), 10000));
        // the flipper left its progress for the content
        assertEquals(1, ((android.widget.ViewFlipper) mApp.shownFragment().getView().findViewById(R.id.view_flipper)).getDisplayedChild());

        // back on the list, a delete of the purchase goes to the server and takes its row away
        mApp.activity().onBackPressed();
        // After going back, the test waits for the row to show again, so the list exists to react
        // to the delete.
        assertTrue(mApp.runUntil(() -> mApp.findText("ID 61") != null && mApp.findText("ID 61").isShown(), 10000));
        // The delete is started by posting a PurchaseDeleteEvent on the default EventBus, with a
        // model parsed from the id alone. The test then expects the matching DELETE for purchase
        // 61.
        EventBus.getDefault().post(new PurchaseDeleteEvent(new Gson().fromJson("{\"id\":61}", PurchaseModel.class)));
        assertTrue(mApp.runUntil(() -> mServer.requests().stream()
                .anyMatch(r -> r.method.equals("DELETE") && r.path.equals("/api/Purchase?purchaseId=61")), 10000));
        // A null from findText means no view with that text is left.
        assertTrue(mApp.runUntil(() -> mApp.findText("ID 61") == null, 10000));

        // and the purchases tab counts one less
        RecyclerView shownTabs = (RecyclerView) shown(R.id.tab_recycler);
        // The tab row is looked up again after the screen changes. Its item at 1 is polled until
        // the count reads 0, one fewer than the single purchase listed before.
        shownTabs.scrollToPosition(1);
        assertTrue(mApp.runUntil(() -> shownTabs.findViewHolderForAdapterPosition(1) != null && ((TextView) shownTabs
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.count)).getText().toString().equals("0"), 5000));
    }

    /** Launches with the subscription active and signs in through My profile's sign-in screen. */
    private void signIn() {
        // Setting the start.log system property to true sends Robolectric's log output to standard
        // output.
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        // The device id is written before launch, so it is in place when the app starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-2449");
        mServer.setSubscriptionActive(true);
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));
        // Waits until the container holds a fragment before the drawer is used, so the menu screen
        // has finished its first load.
        assertTrue(mApp.runUntil(() -> ((MenuActivity) mApp.activity()).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) != null, 10000));
        chooseDrawerItem("My profile");
        shown(R.id.goToSignInBtn).performClick();
        ((TextView) shown(R.id.email_edit)).setText("test.user@example.com");
        ((TextView) shown(R.id.password_edit)).setText("secret1");
        shown(R.id.login_btn).performClick();
        // Sign-in counts as done once the account manager reports an account, not when a screen
        // changes.
        assertTrue(mApp.runUntil(() -> ((MenuActivity) mApp.activity()).getAccountManager().isAccountExist(), 10000));
    }

    /**
     * Requires the view both to exist and to be shown, then looks it up again and returns it.
     */
    private View shown(int id) {
        assertTrue(mApp.runUntil(() -> mApp.activity().findViewById(id) != null
                && mApp.activity().findViewById(id).isShown(), 10000));
        return mApp.activity().findViewById(id);
    }

    private void chooseDrawerItem(String name) {
        mApp.chooseDrawerItem(name);
    }
}
