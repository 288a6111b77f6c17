package com.ralvevex.app2449.activity.menu.navigationcontroller

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.widget.DrawerLayout
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuActivity

import timber.log.Timber

/**
 * Fragment switching shared by both menu looks; the subclasses say how their menu opens, closes
 * and drives the toolbar toggle.
 */
abstract class MenuNavigationController(activity: MenuActivity, drawer: DrawerLayout) :
        BaseNavigationController(activity, drawer) {

    abstract fun isMenuOpened(): Boolean

    abstract fun closeMenu()

    /**
     * A drawer section replaces whatever was open: the back stack is emptied first, so back from
     * a section leads to the first section. With the menu open the switch waits until it has
     * closed.
     */
    override fun openDrawerFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        Timber.d("openDrawerFragment, $tag")
        // Read now rather than when the switch runs, which may be only after the menu has closed.
        val section = openingSection
        val open = Runnable {
            if (fragmentManager.backStackEntryCount > 0) {
                // Pops every entry at once and synchronously, so the tag check below sees the
                // first section.
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            // Choosing the first section again just returns to it.
            if (fragmentManager.findFragmentById(R.id.fragment_container)?.tag != tag) {
                executeReplaceFragment(fragment, addToBackStack, tag)
                // The pop brought the first section back; it goes again before an answer to
                // the call it just made can reach its views.
                fragmentManager.executePendingTransactions()
            }
            // Scheduled after the swap, as the screen that goes cancels the popups on its way out.
            menuController.popupService.runPopupIfNeed(section)
        }
        if (isMenuOpened()) {
            // Held until the menu reports it has closed.
            pendingFragmentRunnable = open
            closeMenu()
            // A menu that closed at once has already reported it, or never will.
            if (!isMenuOpened()) onMenuClosed()
        } else {
            open.run()
        }
    }

    override fun addFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        executeAddFragment(fragment, addToBackStack, tag)
    }

    /**
     * With checkIfExist an entry under the same tag is dropped first, with everything above it,
     * so the stack never holds the same screen twice.
     */
    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean, tag: String, checkIfExist: Boolean) {
        Timber.d("replaceFragment, $tag")
        // After onSaveInstanceState (a notification's intent) a pop would throw; the replace
        // below still goes through.
        if (checkIfExist && !fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(tag) != null) {
            // Drops the existing entry and everything above it before the same screen goes on
            // again.
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        executeReplaceFragment(fragment, addToBackStack, tag)
    }

    /**
     * Only the shared view and its transition name differ from a plain replace.
     */
    override fun replaceFragmentWithTransition(fragment: Fragment, tag: String, sharedView: View, transitionName: String) {
        executeReplaceFragmentWithTransition(fragment, tag, sharedView, transitionName)
    }

    /**
     * Back closes an open menu, then pops the back stack; false at the first section, where the
     * activity finishes.
     */
    override fun onBackPressed(): Boolean {
        // Whatever the base class handles comes before the menu and the back stack.
        if (super.onBackPressed()) return true
        if (isMenuOpened()) {
            closeMenu()
            return true
        }
        if (fragmentManager.backStackEntryCount > 0) {
            // Queued, not run at once; true tells the activity that back was handled.
            fragmentManager.popBackStack()
            return true
        }
        return false
    }
}
