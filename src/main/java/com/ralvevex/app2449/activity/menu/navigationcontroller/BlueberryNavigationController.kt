/*
 * Runs the menu that slides the whole content aside: its open state and its closing both go
 * through the SlidingRootNav. Fragment switching and back handling come from
 * MenuNavigationController, which calls isMenuOpened and closeMenu here.
 */
package com.ralvevex.app2449.activity.menu.navigationcontroller

import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar

import com.ralvevex.app2449.activity.menu.MenuActivity
import com.ralvevex.app2449.activity.menu.actionbarcontroller.SlidingActionBarController
import com.yarolegovich.slidingrootnav.SlidingRootNav

/**
 * Navigation for the Blueberry menu, which slides the content aside; the DrawerLayout only serves
 * the toolbar's toggle icon.
 */
class BlueberryNavigationController(activity: MenuActivity, drawer: DrawerLayout,
                                    private val slidingRootNav: SlidingRootNav) :
        MenuNavigationController(activity, drawer) {

    override fun initActionBar(toolbar: Toolbar) {
        actionBarController = SlidingActionBarController(activity, drawer, slidingRootNav, toolbar,
                menuController.menuTemplate, this)
        updateMenuState()
    }

    /**
     * Any state that SlidingRootNav does not report as closed counts as open, so the parent's back
     * handling closes the menu before it pops anything.
     */
    override fun isMenuOpened() = !slidingRootNav.isMenuClosed()

    override fun closeMenu() {
        slidingRootNav.closeMenu()
    }
}
