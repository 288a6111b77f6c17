/*
 * Holds the activity, toolbar and menu template shared by the two action-bar variants. turnOn
 * switches the toolbar to drawer mode and turnOff switches it to a back arrow. Subclasses must
 * assign mDrawerToggle in their constructors before either method runs, because both dereference
 * it.
 */
package com.ralvevex.app2449.activity.menu.actionbarcontroller;

import android.support.annotation.CallSuper;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMenuTemplate;

public class BaseActionBarController {

    protected final AppCompatActivity mActivity;
    protected final Toolbar mToolbar;
    protected final AbstractMenuTemplate mTemplate;
    /**
     * Left null here; each subclass constructor creates it.
     */
    protected ActionBarDrawerToggle mDrawerToggle;

    BaseActionBarController(AppCompatActivity activity, Toolbar toolbar, AbstractMenuTemplate abstractMenuTemplate) {
        mActivity = activity;
        mToolbar = toolbar;
        mTemplate = abstractMenuTemplate;
    }

    @CallSuper
    public void turnOn() {
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mDrawerToggle.syncState();
        int drawableId = mTemplate.drawerIconId();
        // A zero id means the template supplies no custom icon, so the toggle's own indicator
        // stays.
        if (0 != drawableId) {
            mToolbar.setNavigationIcon(drawableId);
        }
    }

    @CallSuper
    public void turnOff() {
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawerToggle.syncState();
    }

    /**
     * Both subclasses call this once their menu has finished closing.
     */
    public interface OnMenuClosedListener {
        void onMenuClosed();
    }
}
