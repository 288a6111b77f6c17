/*
 * A booking-services screen that uses the substance toolbar and adds an add-on panel on top of the
 * base list behaviour. When a tapped service has additional services, a
 * SubstanceBookingAdditionalServicesPanelFragment opens and lists them, and this fragment acts as
 * all three of its listeners. Add-on toggles are passed to the presenter. The panel's next button
 * dismisses it and opens the calendar with the presenter's service id and add-on ids. Collapsing
 * the panel clears the whole selection. The panel is created in onViewCreated, so item clicks
 * depend on that having run.
 */
package com.ralvevex.app2449.fragment.booking.services

import android.os.Bundle
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.booking.BookingService
import com.ralvevex.app2449.recycler.adapter.booking.service.SubstanceBookingServiceAdapter
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

import timber.log.Timber

class SubstanceBookingServicesFragment : BaseBookingServicesFragment(),
        SubstanceBookingAdditionalServicesPanelFragment.OnBookingServiceNextButtonClickListener,
        SubstanceBookingAdditionalServicesPanelFragment.OnAdditionalServiceItemClickListener,
        SubstanceBookingAdditionalServicesPanelFragment.OnPanelCollapsedListener {

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)
    private lateinit var additionalServicePanelFragment: SubstanceBookingAdditionalServicesPanelFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
        // One panel instance is made for each view creation and reused for every item click, with
        // its listeners pointing back at this fragment.
        additionalServicePanelFragment = SubstanceBookingAdditionalServicesPanelFragment.newInstance().apply {
            setOnNextButtonClickListener(this@SubstanceBookingServicesFragment)
            setOnAdditionalServiceClickListener(this@SubstanceBookingServicesFragment)
            setOnPanelCollapsedListener(this@SubstanceBookingServicesFragment)
        }
    }

    override fun recyclerAdapter(): SubstanceBookingServiceAdapter {
        return SubstanceBookingServiceAdapter(menuController, this)
    }

    override fun setToolbarTitle(title: String) {
        substanceToolbar.setTitle(title)
    }

    override fun onBookingServiceItemClick(bookingService: BookingService, position: Int) {
        // A service with no additional services never opens the panel, but the base click handling
        // below still runs.
        if (!bookingService.additionalServices.isEmpty()) {
            // Clearing first stops add-ons picked for an earlier service from carrying over into
            // this one.
            presenter.clearAdditionalServices()
            with(additionalServicePanelFragment) {
                show(this@SubstanceBookingServicesFragment.fragmentManager, SubstanceBookingAdditionalServicesPanelFragment.TAG)
                setAdditionalServices(bookingService.additionalServices)
            }
        }
        super.onBookingServiceItemClick(bookingService, position)
    }

    override fun onBookingServiceNextButtonClicked() {
        with(additionalServicePanelFragment) {
            dismiss()
        }
        // The ids are read from the presenter after dismissal, so they reflect every toggle made
        // while the panel was open.
        menuController.navigationController.goBookingCalendar(presenter.getServiceId(), presenter.getAdditionalServiceIds())
    }

    override fun onAdditionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean) {
        presenter.additionalServiceItemClick(additionalServiceId, isAdd)
    }

    /**
     * Collapsing undoes the selection in three places: the presenter's add-ons, its service id
     * (set to -1) and the highlighted rows in the list.
     */
    override fun onPanelCollapsed() {
        Timber.d("onPanelCollapsed")
        with(presenter) {
            clearAdditionalServices()
            setServiceId(-1)
        }
        recyclerAdapter.unSelectAll()
    }

    override fun getLayoutRes() = R.layout.fragment_booking_service_substance

    companion object {
        private const val TAG = "SubstanceBookingServicesFragment"

        /**
         * The category id is stored in the arguments under "EXTRA_CATEGORY_ID", so whatever reads
         * it must use the same key.
         */
        fun newInstance(categoryId: Int): SubstanceBookingServicesFragment {
            return SubstanceBookingServicesFragment().apply {
                val bundle = Bundle()
                bundle.putInt("EXTRA_CATEGORY_ID", categoryId)
                arguments = bundle
            }
        }
    }
}
