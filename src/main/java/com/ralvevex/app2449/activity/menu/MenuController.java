package com.ralvevex.app2449.activity.menu;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.util.permission.PermissionHelper;
import com.ralvevex.app2449.util.popup.PopupService;

/**
 * What the menu screen's fragments, views and helpers get from their host: the shared services of
 * BaseContract plus navigation, the action bar and the push registration.
 */
public interface MenuController extends BaseContract {

    NavigationController getNavigationController();

    AppCompatActivity getActivity();

    /**
     * Drawer sections schedule their popups through it once the new section is in place.
     */
    PopupService getPopupService();

    /**
     * Called after the toolbar was set as the support action bar, so the drawer toggle can attach
     * to it.
     */
    void initActionBar(Toolbar toolbar);

    /**
     * Asks for the helper's permission on behalf of the activity; the result goes back to the
     * helper.
     */
    void requestPermission(PermissionHelper permissionHelper);

    /**
     * The push registration and its reverse; the host carries both out.
     */
    void onRegisterDeviceToken();

    void onUnregisterDeviceToken();
}
