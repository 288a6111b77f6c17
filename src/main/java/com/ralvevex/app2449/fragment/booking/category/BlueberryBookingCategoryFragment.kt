/*
 * Blueberry-styled booking category screen. It inflates its own layout, styles the toolbar and a
 * status-bar background view once the base setup has run, and writes titles straight onto the
 * toolbar.
 */
package com.ralvevex.app2449.fragment.booking.category

import android.os.Bundle
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.recycler.adapter.booking.category.BlueberryBookingCategoryAdapter
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view

import timber.log.Timber

class BlueberryBookingCategoryFragment : BaseBookingCategoryFragment() {

    companion object {
        private const val TAG = "BlueberryBookingCategoryFragment"

        fun newInstance(): BlueberryBookingCategoryFragment {
            return BlueberryBookingCategoryFragment()
        }
    }

    /**
     * Bound from the blueberry layout and used only to colour the status-bar background.
     */
    private val statusBar: View by view(R.id.status_bar_color_bg)

    override fun getLayoutRes(): Int {
        return R.layout.fragment_booking_category_blueberry
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // Runs after super.onViewCreated, so menuController has been set in onAttach and the base
        // views are already configured.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    override fun recyclerAdapter(): BlueberryBookingCategoryAdapter {
        return BlueberryBookingCategoryAdapter(menuController)
    }

    override fun setToolbarTitle(title: String) {
        // Receives the server title or the CATEGORIES fallback from the base onResume.
        toolbar.title = title
    }
}
