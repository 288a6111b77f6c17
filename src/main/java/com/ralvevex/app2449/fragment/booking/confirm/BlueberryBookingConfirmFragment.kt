/*
 * A Blueberry-themed booking confirmation screen built on BaseBookingConfirmFragment. It supplies
 * its own layout, services adapter and payment panel, and it restyles the toolbar, status bar,
 * confirm button, coupon apply button and cash/credit-card toggle with the brand color from
 * menuController. Each lifecycle or fill override calls the super version first and then applies
 * its own styling or total. The total price view is shown only when available currencies are
 * configured, and its text comes from presenter.getBlueberryTotalPrice.
 */
package com.ralvevex.app2449.fragment.booking.confirm

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment
import com.ralvevex.app2449.fragment.booking.confirm.paymentpanel.BlueberryPaymentPanelFragment
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.recycler.adapter.booking.confirmservice.BlueberryBookingConfirmServiceAdapter
import com.ralvevex.app2449.util.ColorButtonHelper
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.extension.android.isVisible
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.stylefactory.borderedButtonBg
import com.ralvevex.app2449.view.coupon.BlueberryCouponView
import timber.log.Timber

class BlueberryBookingConfirmFragment : BaseBookingConfirmFragment() {

    private val statusBar: View by view(R.id.status_bar)
    private val totalTimePriceIcon: ImageView by view(R.id.total_time_price_icon)

    companion object {
        val TAG = "BlueberryBookingConfirmFragment"

        // Puts the calendar item and the staff id into the fragment's arguments Bundle under fixed
        // string keys, so Android can restore them when it recreates the fragment.
        fun newInstance(calendarItem: CalendarItem, selectedStaffId: Int) = BlueberryBookingConfirmFragment().apply {
            arguments = Bundle().apply {
                putParcelable("EXTRA_CALENDAR_ITEM", calendarItem)
                putInt("EXTRA_SELECTED_STAFF_ID", selectedStaffId)
            }
        }
    }

    override fun getLayoutRes() = R.layout.fragment_booking_confirm_blueberry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("onViewCreated")
        // Runs after super.onViewCreated, so toolbar and menuController are taken from the base
        // class at this point.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    override fun initViews(calendarItem: CalendarItem) {
        super.initViews(calendarItem)
        val brandColor = menuController.brandColor
        couponView.setOnButtonsClickListener(this)
        ColorButtonHelper.setColorSimpleButton(brandColor, confirmButton)
        // Tints the drawable itself, not a copy. context!! throws if the fragment is not attached.
        ColorFilterHelper.colorifyDrawable(totalTimePriceIcon.drawable,
            ContextCompat.getColor(context!!, R.color.text_dark_blue_grey))
        (couponView as BlueberryCouponView).setApplyButtonColor(brandColor)
    }

    override fun getServicesAdapter() = BlueberryBookingConfirmServiceAdapter(menuController)

    override fun fillViews(calendarItem: CalendarItem, selectedStaffId: Int) {
        super.fillViews(calendarItem, selectedStaffId)

        // The total price is only shown when the app has currencies configured
        totalPrice.setVisible(!Utils.isEmpty(menuController.appConfigStorage().availableCurrencies()))
        if (totalPrice.isVisible()) {
            totalPrice.text = presenter.getBlueberryTotalPrice(calendarItem)
        }
    }

    /**
     * Marks cash as selected: cash gets a filled brand-color background with white text, and
     * credit card gets a brand-bordered outline with dark blue-grey text. selectCreditCardButton
     * does the exact mirror image.
     */
    override fun selectCashButton() {
        val brandColor = menuController.brandColor
        ColorButtonHelper.setColorSimpleButton(brandColor, cashButton)
        cashButton.setTextColor(Color.WHITE)
        creditCardButton.background = borderedButtonBg(creditCardButton.resources, brandColor)
        creditCardButton.setTextColor(ContextCompat.getColor(creditCardButton.context!!,
                R.color.text_dark_blue_grey))
    }

    override fun selectCreditCardButton() {
        val brandColor = menuController.brandColor
        ColorButtonHelper.setColorSimpleButton(brandColor, creditCardButton)
        creditCardButton.setTextColor(Color.WHITE)
        cashButton.background = borderedButtonBg(cashButton.resources, brandColor)
        cashButton.setTextColor(ContextCompat.getColor(cashButton.context!!,
                R.color.text_dark_blue_grey))
    }

    override fun updateServices(calendarItem: CalendarItem) {
        super.updateServices(calendarItem)
        // Recomputes the total after the base class updates the services, so the shown price
        // tracks the current calendar item.
        totalPrice.setVisible(!Utils.isEmpty(menuController.appConfigStorage().availableCurrencies()))
        if (totalPrice.isVisible()) {
            totalPrice.text = presenter.getBlueberryTotalPrice(calendarItem)
        }
    }

    /**
     * Returns the Blueberry-styled panel, given the total and deposit amounts passed in by the
     * caller.
     */
    override fun getPaymentPanelInstance(totalPrice: Double, deposit: Double): BasePaymentPanelFragment =
            BlueberryPaymentPanelFragment.newInstance(totalPrice, deposit)

}
