/*
 * Opens My settings from the drawer without signing in and waits for the device's settings to fill
 * the form. It then unchecks notifications, saves, and checks the toast and the PUT sent for this
 * device.
 */
package com.ralvevex.app2449.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.Spinner;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My settings from the drawer: the device's settings shown, a change saved. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();
    private final AccountScreen mScreen = new AccountScreen(mApp);

    @After
    public void tearDown() throws Exception {
        mScreen.release();
        mServer.stop();
    }

    @Test
    public void settingsShowDeviceSettingsAndSaveChange() throws Exception {
        mServer = PlatformServer.startDefault();
        mScreen.launchMenu(mServer);
        mScreen.click(R.id.settings_container);
        mScreen.shown(R.id.content_container);
        CheckBox notifications = (CheckBox) mScreen.shown(R.id.notification_check);
        // The check box can be shown before it is checked, so its state is polled up to 5000 ms
        // rather than read once.
        assertTrue(mApp.runUntil(notifications::isChecked, 5000));
        // String.valueOf keeps a null selection from throwing.
        assertEquals("USD", String.valueOf(((Spinner) mScreen.view(R.id.currency_spinner)).getSelectedItem()));

        notifications.setChecked(false);
        mScreen.click(R.id.save_account);
        String saved = mApp.activity().getString(R.string.YOUR_SETTINGS_ARE_SAVED);
        assertTrue(mApp.runUntil(() -> saved.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        String device = UniqueDeviceIdentifierProvider.get(mApp.activity());
        // The path ends with the id that UniqueDeviceIdentifierProvider gives for this activity,
        // so the id is read the same way here.
        String body = AccountScreen.request(mServer, "PUT /api/Settings/Device/" + device).body;
        // Only notifications was changed; currencyId 1 is how the unchanged USD selection is sent.
        assertTrue(body, body.contains("\"showNotifications\":false") && body.contains("\"currencyId\":1"));
    }
}
