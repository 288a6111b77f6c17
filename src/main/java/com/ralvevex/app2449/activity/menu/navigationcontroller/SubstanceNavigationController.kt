package com.ralvevex.app2449.activity.menu.navigationcontroller

import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.view.View

import com.ralvevex.app2449.activity.menu.MenuActivity
import com.ralvevex.app2449.activity.menu.actionbarcontroller.DrawerActionBarController

/**
 * Navigation for the Substance menu, whose items sit in the DrawerLayout's start drawer.
 */
class SubstanceNavigationController(activity: MenuActivity, drawer: DrawerLayout) :
        MenuNavigationController(activity, drawer) {

    /**
     * The toolbar's toggle reports the closed drawer too, but only once a screen set up its
     * toolbar.
     */
    init {
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) = onMenuClosed()
        })
    }

    override fun initActionBar(toolbar: Toolbar) {
        // Built here because the toggle needs the toolbar; the toggle and the init listener watch
        // the same drawer.
        actionBarController = DrawerActionBarController(activity, drawer, toolbar, menuController.menuTemplate, this)
        updateMenuState()
    }

    /**
     * Only the start drawer counts; an end drawer never holds up a section switch.
     */
    override fun isMenuOpened() = drawer.isDrawerOpen(GravityCompat.START)

    override fun closeMenu() {
        // Animated close; the listener from init then calls onMenuClosed, so a waiting section
        // switch runs afterward.
        drawer.closeDrawer(GravityCompat.START)
    }
}
