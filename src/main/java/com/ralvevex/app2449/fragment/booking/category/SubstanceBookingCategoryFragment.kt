/*
 * Substance-styled booking category screen. It inflates its own layout and, after the base setup,
 * hands both the SubstanceToolbarLayout and the base toolbar to ToolbarInitializer. Titles are
 * shown in the SubstanceToolbarLayout.
 */
package com.ralvevex.app2449.fragment.booking.category

import android.os.Bundle
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.recycler.adapter.booking.category.SubstanceBookingCategoryAdapter
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

import timber.log.Timber

class SubstanceBookingCategoryFragment : BaseBookingCategoryFragment() {

    companion object {
        fun newInstance(): SubstanceBookingCategoryFragment {
            return SubstanceBookingCategoryFragment()
        }
    }

    /**
     * Bound from the substance layout, which must contain this view as well as the ids the base
     * class needs.
     */
    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)

    override fun getLayoutRes(): Int {
        return R.layout.fragment_booking_category_substance
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // Called after super, so menuController and the bound views are ready.
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun recyclerAdapter(): SubstanceBookingCategoryAdapter {
        return SubstanceBookingCategoryAdapter(menuController)
    }

    override fun setToolbarTitle(title: String) {
        // The title goes to the SubstanceToolbarLayout instead of the base toolbar, so the title
        // chosen in the base onResume appears there.
        substanceToolbar.setTitle(title)
    }
}
