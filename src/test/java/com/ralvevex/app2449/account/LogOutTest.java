/*
 * Checks log out: the logout row stays hidden until sign-in. Clicking it must remove the account
 * and token, record POST /api/Client/Logout and hide the row again.
 */
package com.ralvevex.app2449.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log out from the drawer: the device is unregistered and the account removed. */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final AccountScreen mScreen = new AccountScreen(mApp);

    @After
    public void tearDown() throws Exception {
        mScreen.release();
        mServer.stop();
    }

    @Test
    public void logOutUnregistersDeviceAndRemovesAccount() throws Exception {
        mServer = PlatformServer.startDefault();
        mScreen.launchMenu(mServer);
        // Uses view, not shown: a GONE view is never isShown, so shown would fail here.
        assertEquals(View.GONE, mScreen.view(R.id.logout_container).getVisibility());
        mScreen.openSignIn();
        mScreen.signIn();

        mScreen.click(R.id.logout_container);
        // Waits on the account first; the request and token checks run only once it is gone.
        assertTrue(mApp.runUntil(() -> !mScreen.accounts().isAccountExist(), 10000));
        assertNotNull(AccountScreen.request(mServer, "POST /api/Client/Logout"));
        // The token is checked on its own, since isAccountExist being false does not cover it.
        assertFalse(mScreen.accounts().isTokenExist());
        assertEquals(View.GONE, mScreen.view(R.id.logout_container).getVisibility());
    }
}
