/*
 * Holds what a built navigation drawer keeps after setup: the item adapter, an optional log-out
 * view and the menu controller. The activity uses it later to refresh the signed-in state and to
 * update item counters. Each subclass decides how refreshUserProfile reflects the account.
 */
package com.ralvevex.app2449.activity.menu.drawerinitializer;

import android.view.View;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.recycler.adapter.drawer.BaseDrawerAdapter;

public abstract class BaseNavigationDrawerState {

    protected final BaseDrawerAdapter mAdapter;
    protected final View mLogOutView;
    protected final MenuController mMenuController;

    public BaseNavigationDrawerState(BaseDrawerAdapter adapter, View logOutView, MenuController menuController) {
        mAdapter = adapter;
        mLogOutView = logOutView;
        mMenuController = menuController;
    }

    public abstract void refreshUserProfile();

    protected void setLogOutVisibility(int visibility) {
        // The log-out view may be null, in which case visibility changes are skipped.
        if (mLogOutView != null) {
            mLogOutView.setVisibility(visibility);
        }
    }

    public void updateItemCounter(int navigationItemType, int counter) {
        mAdapter.updateItemCounter(navigationItemType, counter);
    }
}
