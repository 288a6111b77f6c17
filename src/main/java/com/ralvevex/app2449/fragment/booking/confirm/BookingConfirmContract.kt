/*
 * Defines the contract between the booking confirmation screen and its presenter. View lists the
 * result callbacks for booking confirmation and coupon application, each with a success and an
 * error form. It also inherits drawer, coupon-button and payment-panel confirm listeners.
 * Presenter, an abstract BasePresenter, builds formatted totals for each theme, handles the
 * confirm, coupon and payment-method button actions, starts payment from a PurchaseResponse, and
 * finds discounted services for a coupon.
 */
package com.ralvevex.app2449.fragment.booking.confirm

import android.app.Activity
import android.support.annotation.StringRes
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.model.shop.coupon.CouponModel
import com.ralvevex.app2449.model.shop.purchase.PurchaseResponse
import com.ralvevex.app2449.view.coupon.BaseCouponView

interface BookingConfirmContract {
    interface View : OnDrawerOptionEnabled, BaseCouponView.OnButtonsClickListener, BasePaymentPanelFragment.OnConfirmButtonClickListener {
        fun updateServices(calendarItem: CalendarItem)
        fun showPaymentPanel(totalPrice: Double, deposit: Double)
        fun showConfirmButtonProgress()
        fun onRequestBookingConfirmSuccess(response: PurchaseResponse?)
        /**
         * Either a string resource id or a raw message may describe the error; both are nullable.
         */
        fun onRequestBookingConfirmError(@StringRes errorId: Int?, errorMsg: String?)
        fun onRequestApplyCouponSuccess(couponModel: CouponModel)
        fun onRequestApplyCouponError(@StringRes errorId: Int?, errorMsg: String?)
    }

    abstract class Presenter : BasePresenter() {
        abstract fun getSubstanceTotalPrice(calendarItem: CalendarItem): String
        abstract fun getBlueberryTotalPrice(calendarItem: CalendarItem): String
        abstract fun onConfirmButtonClicked(comment: String, coupon: String)
        /**
         * Unlike onConfirmButtonClicked, this handles the payment panel's confirm, and isFull
         * picks between full payment and deposit.
         */
        abstract fun onPanelConfirmButtonClicked(comment: String, coupon: String, isFull: Boolean)
        abstract fun applyBookingCoupon(couponText: String)
        abstract fun onCreditCardButtonClicked()
        abstract fun onCashButtonClicked()
        /**
         * Takes the Activity and MenuController explicitly, because the presenter holds no view
         * references of its own here.
         */
        abstract fun runPayment(activity: Activity, menuController: MenuController, response: PurchaseResponse)
        abstract fun findDiscountedServices(couponModel: CouponModel)
    }
}
