/*
 * Blueberry-styled booking services screen that supplies its own layout, toolbar styling and list
 * adapter on top of BaseBookingServicesFragment. It turns the adapter's callbacks into presenter
 * calls and navigation. Toggling an additional service updates the presenter's id list. Pressing
 * the next button reads back the chosen service id and the collected additional ids and passes
 * them to the booking calendar.
 */
package com.ralvevex.app2449.fragment.booking.services

import android.os.Bundle
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.recycler.adapter.booking.service.BaseBookingServiceAdapter
import com.ralvevex.app2449.recycler.adapter.booking.service.BlueberryBookingServiceAdapter
import com.ralvevex.app2449.recycler.adapter.booking.service.additionalservice.BaseAdditionalServiceAdapter
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view

import timber.log.Timber

class BlueberryBookingServicesFragment : BaseBookingServicesFragment(),
        BlueberryBookingServiceAdapter.OnBookingServiceNextButtonClickListener,
        BaseAdditionalServiceAdapter.OnAdditionalServiceItemClickListener {

    companion object {
        private val TAG = BlueberryBookingServicesFragment::class.java.simpleName

        /**
         * The category id travels in the arguments bundle under "EXTRA_CATEGORY_ID", so it
         * survives fragment recreation, and any reader must use exactly that key.
         */
        fun newInstance(categoryId: Int): BlueberryBookingServicesFragment {
            val fragment = BlueberryBookingServicesFragment()
            val args = Bundle()
            args.putInt("EXTRA_CATEGORY_ID", categoryId)
            fragment.arguments = args
            return fragment
        }
    }

    private val statusBar: View by view(R.id.statusbar_view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("onViewCreated")

        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    /**
     * The same fragment instance fills every listener argument, so item toggles and the next
     * button land in the overrides below.
     */
    override fun recyclerAdapter() = BlueberryBookingServiceAdapter(
            menuController,
            this,
            this,
            this)

    override fun setToolbarTitle(title: String) = toolbar.setTitle(title)

    override fun onBookingServiceNextButtonClick() {
        Timber.d("onBookingServiceNextButtonClick")
        // Both values are read at click time, so the calendar receives whatever selection the
        // presenter holds at that moment.
        menuController.navigationController.goBookingCalendar(presenter.getServiceId(), presenter.getAdditionalServiceIds())
    }

    override fun onAdditionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean) {
        Timber.d("onAdditionalServiceItemClick, additionalServiceId = $additionalServiceId")
        // isAdd true adds the id to the presenter's list and false removes it.
        presenter.additionalServiceItemClick(additionalServiceId, isAdd)
    }

    override fun getLayoutRes() = R.layout.fragment_booking_service_blueberry
}
