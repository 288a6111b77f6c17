/*
 * Drives the booking confirmation screen. A payment button records the payment type, and
 * confirming builds a request from the held calendar item's services, staff and times. The request
 * goes through the request manager, and the result is reported back to the view. Cash confirms at
 * once, while credit card first shows a payment panel with the total and the deposit, and the
 * panel's confirm sends the request. Coupons work in two steps: applyBookingCoupon asks the
 * server, then findDiscountedServices rewrites the held item's prices so later totals use the
 * discounted values. runPayment then routes a purchase response to a web payment or to AliPay.
 */
package com.ralvevex.app2449.fragment.booking.confirm

import android.app.Activity
import android.support.annotation.StringRes
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.fragment.shop.alipay.AliPayPaymentContract
import com.ralvevex.app2449.fragment.shop.alipay.AliPayPaymentPresenter
import com.ralvevex.app2449.model.Price
import com.ralvevex.app2449.model.booking.AppointmentType
import com.ralvevex.app2449.model.booking.BookingService
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.model.booking.payment.BookingPaymentInfo
import com.ralvevex.app2449.model.booking.payment.PaymentType
import com.ralvevex.app2449.model.booking.requestmodel.BookingConfirmModel
import com.ralvevex.app2449.model.booking.requestmodel.BookingConfirmRequestModel
import com.ralvevex.app2449.model.shop.coupon.CouponModel
import com.ralvevex.app2449.model.shop.purchase.PaymentProviderType
import com.ralvevex.app2449.model.shop.purchase.PurchaseResponse
import com.ralvevex.app2449.util.CurrencyUtils
import com.ralvevex.app2449.util.DurationUtils
import com.ralvevex.app2449.util.PriceFormatter
import com.ralvevex.app2449.util.toast.ShowToastHelper
import com.ralvevex.app2449.util.toast.ToastType
import timber.log.Timber

/**
 * calendarItem is a var because findDiscountedServices replaces it with a copy whose services
 * carry the discounted prices.
 */
class BookingConfirmPresenter(private val view: BookingConfirmContract.View,
                               private val menuController: MenuController,
                               private var calendarItem: CalendarItem,
                               private val selectedStaffId: Int)
    : BookingConfirmContract.Presenter() {

    companion object {
        private const val TAG = "BookingConfirmPresenter"

        /**
         * Together with a single available staff member, this value makes confirmBooking send a
         * null staff id for every service.
         */
        private const val NO_SELECTED_STAFF_ID: Int = -1
        /**
         * Starting value for the price and deposit sums, and the amount added for a service that
         * has no entry in the current currency.
         */
        private const val DEFAULT_PRICE_VALUE = 0.0
    }

    private val requestManager: RequestManager = menuController.requestManager
    /**
     * Set only by the cash and credit card handlers, so confirming before either is clicked throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentType: PaymentType

    override fun onCashButtonClicked() {
        paymentType = PaymentType.CASH
    }

    override fun onCreditCardButtonClicked() {
        paymentType = PaymentType.CREDIT_CARD
    }

    /**
     * Cash sends the request immediately with isFull fixed to true. Credit card sends nothing yet
     * and only opens the panel with the totals it computes. An empty coupon string is sent as
     * null.
     */
    override fun onConfirmButtonClicked(comment: String, coupon: String) {
        if (paymentType == PaymentType.CASH) {
            view.showConfirmButtonProgress()
            confirmBooking(comment, coupon.ifEmpty { null }, true)
        } else if (paymentType == PaymentType.CREDIT_CARD) {
            view.showPaymentPanel(calculateTotalPrice(calendarItem), calculateDeposit(calendarItem))
        }
    }

    /**
     * The panel supplies isFull, letting a card payment cover either the full price or only the
     * deposit.
     */
    override fun onPanelConfirmButtonClicked(comment: String, coupon: String, isFull: Boolean) {
        view.showConfirmButtonProgress()
        confirmBooking(comment, coupon.ifEmpty { null }, isFull)
    }

    private fun confirmBooking(comment: String, coupon: String?, isFull: Boolean) {
        Timber.d("confirmBooking")
        // The appointment type is decided by the first service alone, and first() throws if the
        // item has no services.
        val appointmentType = if (calendarItem.services.first().isGroupAppointment) AppointmentType.Group
        else AppointmentType.Individual
        val currencyId = menuController.currency.id()
        val bookingPaymentInfo = BookingPaymentInfo(paymentType, currencyId, isFull)
        // Services, staff and times are paired by position, so staffs and times must be at least
        // as long as services. For example, services [s1, s2], staffs [A, B] and times [t1, t2]
        // yield (s1, A, t1) and (s2, B, t2).
        val bookingConfirmModels = calendarItem.services.mapIndexed { index, bookingService ->
            // no staff selected and only one staff available: no staff id is sent
            val staffId = if (selectedStaffId == NO_SELECTED_STAFF_ID && calendarItem.staffs.size == 1) null
            else calendarItem.staffs[index].id
            BookingConfirmModel(bookingService.id, staffId, calendarItem.times[index])
        }
        val bookingConfirmRequest = BookingConfirmRequestModel(
                appointmentType, comment, coupon, bookingPaymentInfo, bookingConfirmModels)
        val subscription = requestManager.confirmBooking(bookingConfirmRequest,
                object : ResponseSubscriber<PurchaseResponse>() {
                    override fun onSuccess(response: PurchaseResponse?) {
                        Timber.d("confirmBooking, onSuccess")
                        view.onRequestBookingConfirmSuccess(response)
                    }

                    override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                        Timber.e("confirmBooking, onError")
                        view.onRequestBookingConfirmError(errorId, errorMsg)
                    }
                })
        // Registering the subscription hands it to the base presenter alongside the others.
        addSubscription(subscription)
    }

    override fun applyBookingCoupon(couponText: String) {
        // The service ids are the applicant ids the server checks the coupon against. The returned
        // CouponModel's applicantIds later decide which services get discounted.
        val applicantIds = calendarItem.services.map { it.id }
        val subscription = requestManager.applyBookingCoupon(couponText, applicantIds,
                object : ResponseSubscriber<CouponModel>() {
                    override fun onSuccess(response: CouponModel) {
                        Timber.d("applyBookingCoupon, onSuccess")
                        view.onRequestApplyCouponSuccess(response)
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                        Timber.e("applyBookingCoupon, onError")
                        view.onRequestApplyCouponError(errorId, errorMsg)
                    }
                })
        addSubscription(subscription)
    }

    override fun runPayment(activity: Activity, menuController: MenuController, response: PurchaseResponse) {
        // Five providers redirect to a web payment at the response's redirect URL, and AliPay runs
        // its own flow.
        when (response.paymentProviderType) {
            PaymentProviderType.CREDIT_GUARD,
            PaymentProviderType.PAY_PAL,
            PaymentProviderType.NONE,
            PaymentProviderType.VISA,
            PaymentProviderType.LIQ_PAY ->
                menuController.navigationController.goWebPayment(response.redirectUrl(), false)
            PaymentProviderType.ALI_PAY -> runAliPayPayment(activity, response)
        }
    }

    private fun runAliPayPayment(activity: Activity, response: PurchaseResponse) {
        // A one-off AliPay presenter whose view navigates to the approved screen on success and
        // shows a generic error toast on failure.
        val presenter = AliPayPaymentPresenter(object : AliPayPaymentContract.View {
            override fun onAlipayPaymentSuccess() {
                menuController.navigationController.goWebPaymentApproved(false)
            }

            override fun onAlipayPaymentError(message: String) {
                ShowToastHelper.show(activity, activity.getString(R.string.ERROR), ToastType.ERROR)
            }

            override fun getContext(): Activity = activity

        })
        presenter.runPayment(activity, response.parameters)
    }

    /**
     * Adds, for each service, its first price in the current currency, and a service without such
     * a price adds 0.0. For example, 100 USD and 50 USD with USD current give 150.0. Because it
     * reads the item it is given, prices discounted by findDiscountedServices are counted.
     */
    private fun calculateTotalPrice(calendarItem: CalendarItem): Double {
        return calendarItem.services.filter { it.prices.isNotEmpty() }.
                fold(DEFAULT_PRICE_VALUE, { accumulator, bookingService ->
                    accumulator.plus(bookingService.prices.firstOrNull {
                        it.currencyId() == CurrencyUtils.currentCurrency(menuController).id()
                    }?.value() ?: DEFAULT_PRICE_VALUE)
                })
    }

    /**
     * Same summation as calculateTotalPrice, but over each service's deposits instead of its
     * prices.
     */
    private fun calculateDeposit(calendarItem: CalendarItem): Double {
        return calendarItem.services.filter { it.deposits.isNotEmpty() }.
                fold(DEFAULT_PRICE_VALUE, { accumulator, bookingService ->
                    accumulator.plus(bookingService.deposits.firstOrNull {
                        it.currencyId() == CurrencyUtils.currentCurrency(menuController).id()
                    }?.value() ?: DEFAULT_PRICE_VALUE)
                })
    }

    /**
     * Each service is mapped through fetchServiceDiscount, and the view is then refreshed with the
     * new copy of the item.
     */
    override fun findDiscountedServices(couponModel: CouponModel) {
        val updatedServices = calendarItem.services.map {
            fetchServiceDiscount(it, couponModel)
        }
        calendarItem = calendarItem.copy(services = updatedServices)
        view.updateServices(calendarItem)
    }

    private fun fetchServiceDiscount(bookingService: BookingService, couponModel: CouponModel): BookingService {
        // Services whose id is not among the coupon's applicants are returned unchanged.
        return if (couponModel.applicantIds.contains(bookingService.id)) {
            // A percent discount, when present, takes precedence over the per-currency amount
            // discounts.
            val updatedPrices = if (couponModel.percentDiscountAmount != null) {
                fetchServiceDiscountByPercent(bookingService, couponModel)
            } else {
                fetchServiceDiscountByPriceValue(bookingService, couponModel)
            }
            // discounted prices replace the prices, the undiscounted ones are kept aside
            bookingService.copy(prices = updatedPrices, oldPrices = bookingService.prices)
        } else {
            bookingService
        }
    }

    private fun fetchServiceDiscountByPercent(bookingService: BookingService, couponModel: CouponModel): List<Price> {
        return bookingService.prices.map {
            // Takes the percentage off each price. For example, 200 with 15 percent gives 200 -
            // 200 / 100 * 15 = 170.
            val value = it.value().minus(it.value().div(100).times(couponModel.percentDiscountAmount!!))
            Price(value, it.currencyId())
        }
    }

    private fun fetchServiceDiscountByPriceValue(bookingService: BookingService, couponModel: CouponModel): List<Price> {
        return bookingService.prices.map {
            // Subtracts the coupon discount with the same currency id, and first throws
            // NoSuchElementException if the coupon has none for that currency. For example, 200
            // USD minus a 30 USD discount gives 170.
            val value = it.value().minus(couponModel.discounts.first { discount ->
                it.currencyId() == discount.currencyId
            }.value)
            Price(value, it.currencyId())
        }
    }

    /**
     * Joins the summed service durations, formatted for the activity, with the total price. The
     * result looks like "<duration> / <price>", and it uses the item passed in rather than the
     * held one.
     */
    override fun getBlueberryTotalPrice(calendarItem: CalendarItem): String =
            DurationUtils.getBookingServiceDuration(menuController.activity, calendarItem.services.sumBy { it.duration }) +
                    " / " + PriceFormatter.format(CurrencyUtils.currentCurrency(menuController), calculateTotalPrice(calendarItem))

    /**
     * Only the formatted total in the current currency, without the duration part.
     */
    override fun getSubstanceTotalPrice(calendarItem: CalendarItem): String =
            PriceFormatter.format(CurrencyUtils.currentCurrency(menuController), calculateTotalPrice(calendarItem))
}
