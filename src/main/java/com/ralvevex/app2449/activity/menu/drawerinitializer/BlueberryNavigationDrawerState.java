/*
 * Tracks the Blueberry drawer's signed-in state, which only controls whether its log-out container
 * is shown.
 */
package com.ralvevex.app2449.activity.menu.drawerinitializer;

import android.view.View;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.recycler.adapter.drawer.BaseDrawerAdapter;

public class BlueberryNavigationDrawerState extends BaseNavigationDrawerState {

    public BlueberryNavigationDrawerState(BaseDrawerAdapter adapter, View logOutView, MenuController menuController) {
        super(adapter, logOutView, menuController);
    }

    @Override
    public void refreshUserProfile() {
        // Shows log-out when the account manager reports an account. Otherwise it uses GONE rather
        // than INVISIBLE, so the row takes no space.
        int logOutVisibility = mMenuController.getAccountManager().isAccountExist()
                ? View.VISIBLE
                : View.GONE;
        setLogOutVisibility(logOutVisibility);
    }
}
