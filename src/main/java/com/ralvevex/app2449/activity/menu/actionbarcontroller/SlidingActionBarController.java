/*
 * Binds the toolbar to a SlidingRootNav menu. The ActionBarDrawerToggle is built on the
 * DrawerLayout but never added as its listener, so it only supplies the toolbar icon state.
 * Dragging the root hides the keyboard. When a drag ends, the class posts DrawerOpenedEvent if the
 * menu is fully open and calls the OnMenuClosedListener if it is fully closed. turnOn unlocks the
 * menu and makes the navigation button open it; turnOff locks the menu and makes the button pop
 * the fragment back stack.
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
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import org.greenrobot.eventbus.EventBus;

public class SlidingActionBarController extends BaseActionBarController {

    private final SlidingRootNav mSlidingRoot;

    public SlidingActionBarController(AppCompatActivity activity, DrawerLayout drawerLayout, SlidingRootNav slidingRootNav,
                               Toolbar toolbar, AbstractMenuTemplate templateController, OnMenuClosedListener menuClosedListener) {
        super(activity, toolbar, templateController);
        mDrawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.OPEN_NAVIGATION_DRAWER, R.string.CLOSE_NAVIGATION_DRAWER);

        mDrawerToggle.syncState();
        mSlidingRoot = slidingRootNav;
        mSlidingRoot.getLayout().addDragStateListener(new DragStateListener() {
            @Override
            public void onDragStart() {
                SoftKeyboardUtils.hideKeyboard(activity);

            }

            @Override
            public void onDragEnd(boolean isMenuOpened) {
                // Both checks read the menu's current state; the isMenuOpened argument is not
                // used.
                if (mSlidingRoot.isMenuOpened()) {
                    EventBus.getDefault().post(new DrawerOpenedEvent());
                }
                if (mSlidingRoot.isMenuClosed()){
                    menuClosedListener.onMenuClosed();
                }
            }
        });
    }

    @Override
    public void turnOn() {
        super.turnOn();
        mSlidingRoot.setMenuLocked(false);
        // Replaces the click handler the toggle placed on the toolbar, so taps open the sliding
        // menu. Taps while the menu is not closed do nothing.
        mToolbar.setNavigationOnClickListener(view -> {
            if (mSlidingRoot.isMenuClosed()) {
                mSlidingRoot.openMenu();
            }
        });
    }

    @Override
    public void turnOff() {
        super.turnOff();
        mSlidingRoot.setMenuLocked(true);
        // Locked, the menu cannot be dragged open, so the toolbar button acts only as back.
        mToolbar.setNavigationOnClickListener(view -> mActivity.getSupportFragmentManager().popBackStack());
    }
}
