/*
 * Substance-styled variant of the booking confirm screen that plugs its own layout, services
 * adapter, payment panel and button styling into the hooks of BaseBookingConfirmFragment. Each
 * override that also has base behaviour calls super first and then adds to it. For example,
 * fillViews and updateServices both replace the totalPrice text with
 * presenter.getSubstanceTotalPrice. Styling always uses the brand gradient from menuController,
 * fetched fresh on each call. The cash and credit card buttons are toggled so that one gets the
 * filled gradient and white text while the other gets the stroked outline and dark text.
 */
package com.ralvevex.app2449.fragment.booking.confirm

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import com.ralvevex.app2449.R
import com.ralvevex.app2449.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment
import com.ralvevex.app2449.fragment.booking.confirm.paymentpanel.SubstancePaymentPanelFragment
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.recycler.adapter.booking.confirmservice.SubstanceBookingConfirmServiceAdapter
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg
import com.ralvevex.app2449.util.stylefactory.substanceButtonStrokeBg
import com.ralvevex.app2449.view.coupon.SubstanceCouponView
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout
import timber.log.Timber

class SubstanceBookingConfirmFragment: BaseBookingConfirmFragment() {

    companion object {
        val TAG = "SubstanceBookingConfirmFragment"

        /**
         * Passes the inputs through the arguments bundle rather than a constructor, so they
         * survive when Android recreates the fragment with its no-argument constructor; the two
         * string keys must match wherever these arguments are read.
         */
        fun newInstance(calendarItem: CalendarItem, selectedStaffId: Int): SubstanceBookingConfirmFragment {
            val bookingConfirmFragment = SubstanceBookingConfirmFragment()
            val args = Bundle().apply {
                putParcelable("EXTRA_CALENDAR_ITEM", calendarItem)
                putInt("EXTRA_SELECTED_STAFF_ID", selectedStaffId)
            }

            bookingConfirmFragment.arguments = args
            return bookingConfirmFragment
        }
    }

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // Runs after super.onViewCreated, so the base setup is done before both the substance
        // toolbar and the inherited toolbar are handed to the initializer.
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun initViews(calendarItem: CalendarItem) {
        super.initViews(calendarItem)

        // super.initViews runs first so the inherited views are set up before restyling; one
        // gradient is shared by the confirm button and the coupon apply button, and the cast
        // requires the layout's coupon view to be a SubstanceCouponView, or it throws
        // ClassCastException.
        val stateListDrawable = menuController.getBrandGradient()
        confirmButton.background = substanceButtonBg(resources, stateListDrawable)
        (couponView as SubstanceCouponView).setApplyButtonColors(stateListDrawable)
    }

    /**
     * This layout has to contain every id bound here and in the base class, for example
     * substance_toolbar.
     */
    override fun getLayoutRes(): Int {
        return R.layout.fragment_booking_confirm_substance
    }

    /**
     * Builds a new adapter on each call, sharing this fragment's menuController.
     */
    override fun getServicesAdapter(): SubstanceBookingConfirmServiceAdapter {
        return SubstanceBookingConfirmServiceAdapter(menuController)
    }

    override fun fillViews(calendarItem: CalendarItem, selectedStaffId: Int) {
        super.fillViews(calendarItem, selectedStaffId)

        // Set after super.fillViews, so this value replaces any text the base put in totalPrice.
        totalPrice.text = presenter.getSubstanceTotalPrice(calendarItem)
    }

    /**
     * Cash becomes the filled, white-text button and credit card the outlined, dark-text one;
     * selectCreditCardButton is the exact mirror, so after either call only one of the pair looks
     * selected.
     */
    override fun selectCashButton() {
        val stateListDrawable = menuController.getBrandGradient()

        creditCardButton.background = substanceButtonStrokeBg(creditCardButton.resources, stateListDrawable)
        creditCardButton.setTextColor(ContextCompat.getColor(creditCardButton.context!!, R.color.text_dark_blue_grey))

        cashButton.background = substanceButtonBg(cashButton.resources, stateListDrawable)
        cashButton.setTextColor(Color.WHITE)
    }

    override fun selectCreditCardButton() {
        val stateListDrawable = menuController.getBrandGradient()

        creditCardButton.background = substanceButtonBg(creditCardButton.resources, stateListDrawable)
        creditCardButton.setTextColor(Color.WHITE)

        cashButton.background = substanceButtonStrokeBg(cashButton.resources, stateListDrawable)
        cashButton.setTextColor(ContextCompat.getColor(cashButton.context!!, R.color.text_dark_blue_grey))
    }

    override fun updateServices(calendarItem: CalendarItem) {
        super.updateServices(calendarItem)
        // Recomputed after every services update so the shown total follows the changed calendar
        // item.
        totalPrice.text = presenter.getSubstanceTotalPrice(calendarItem)
    }

    /**
     * Only picks the substance panel class; totalPrice and deposit go into its arguments
     * unchanged.
     */
    override fun getPaymentPanelInstance(totalPrice: Double, deposit: Double): BasePaymentPanelFragment {
        return SubstancePaymentPanelFragment.newInstance(totalPrice, deposit)
    }
}
