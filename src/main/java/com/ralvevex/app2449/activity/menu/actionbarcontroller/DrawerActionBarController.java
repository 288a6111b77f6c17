/*
 * Binds the toolbar to a standard DrawerLayout, with an ActionBarDrawerToggle driving the menu
 * icon. Opening the drawer hides the keyboard and posts DrawerOpenedEvent on the default EventBus;
 * closing it notifies the OnMenuClosedListener. turnOn unlocks the drawer and lets the toggle
 * handle the navigation button. turnOff locks the drawer closed and routes the button to onClick,
 * which pops the fragment back stack.
 */
package com.ralvevex.app2449.activity.menu.actionbarcontroller;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.eventbus.DrawerOpenedEvent;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app2449.util.SoftKeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class DrawerActionBarController extends BaseActionBarController implements View.OnClickListener {

    private final DrawerLayout mDrawer;

    public DrawerActionBarController(AppCompatActivity activity, DrawerLayout drawerLayout,
                              Toolbar toolbar, AbstractMenuTemplate templateController,
                              OnMenuClosedListener menuClosedListener) {
        super(activity, toolbar, templateController);
        mDrawer = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(activity, mDrawer, toolbar, R.string.OPEN_NAVIGATION_DRAWER, R.string.CLOSE_NAVIGATION_DRAWER) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                SoftKeyboardUtils.hideKeyboard(activity);
                EventBus.getDefault().post(new DrawerOpenedEvent());
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                menuClosedListener.onMenuClosed();
            }
        };
        // Without this registration the icon would not follow drawer slides and the open and close
        // overrides above would never run.
        mDrawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    @Override
    public void turnOn() {
        super.turnOn();
        // Null returns navigation clicks to the toggle, which then opens and closes the drawer.
        mDrawerToggle.setToolbarNavigationClickListener(null);
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void turnOff() {
        super.turnOff();
        mDrawerToggle.setToolbarNavigationClickListener(this);
        // LOCKED_CLOSED stops the drawer from being swiped open while the back arrow is shown.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onClick(View v) {
        // Reached only while the indicator is disabled, because the toggle forwards clicks here
        // only in that state.
        mActivity.getSupportFragmentManager().popBackStack();
    }
}
