/*
 * Abstract base screen for confirming a booking, which subclasses specialise with their own
 * layout, services adapter, payment panel and button selection styling. onAttach stores the
 * hosting MenuController. onViewCreated then wires the click listeners and the services list,
 * reads the calendar item and staff id from the arguments, builds a BookingConfirmPresenter around
 * them, and fills the views. Clicks and coupon input are forwarded to the presenter, which reports
 * back through the BookingConfirmContract.View overrides here: success or error results, payment
 * panel requests and updated services. A ViewFlipper switches the confirm area between the button
 * and a progress indicator while a request is running.
 */
package com.ralvevex.app2449.fragment.booking.confirm

import android.app.Activity
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.LayoutRes
import android.support.design.widget.TextInputEditText
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.activity.menu.PaymentCompletionHelper
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.model.shop.coupon.CouponModel
import com.ralvevex.app2449.model.shop.purchase.PurchaseResponse
import com.ralvevex.app2449.recycler.adapter.booking.confirmservice.BaseBookingConfirmServiceAdapter
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.toast.ShowToastHelper
import com.ralvevex.app2449.util.toast.ToastType
import com.ralvevex.app2449.view.coupon.BaseCouponView

import de.hdodenhof.circleimageview.CircleImageView

import timber.log.Timber

abstract class BaseBookingConfirmFragment : BaseFragment(), BookingConfirmContract.View {

    companion object {
        /**
         * Built from the base class, so every subclass shares this same tag value.
         */
        val TAG: String = BaseBookingConfirmFragment::class.java.simpleName!!

        const val EXTRA_CALENDAR_ITEM = "EXTRA_CALENDAR_ITEM"
        const val EXTRA_SELECTED_STAFF_ID = "EXTRA_SELECTED_STAFF_ID"

        /**
         * Callers must pass -1 explicitly to mean any staff, because Bundle.getInt returns 0 when
         * the key is missing, and 0 would take the named-staff branch.
         */
        private const val NO_SELECTED_STAFF_ID = -1

        /**
         * Child indices inside button_view_flipper, so they must match the order of its children
         * in the layout.
         */
        private const val VIEW_FLIPPER_DISPLAY_BUTTON = 0
        private const val VIEW_FLIPPER_DISPLAY_PROGRESS = 1
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: BookingConfirmContract.Presenter
    override fun getPresenter(): BasePresenter = presenter
    protected lateinit var menuController: MenuController

    protected lateinit var bookingConfirmServicesAdapter: BaseBookingConfirmServiceAdapter
    /**
     * Replaced on every showPaymentPanel call and dismissed in onConfirmButtonClicked, so it must
     * be set before the panel can report back.
     */
    protected lateinit var panelFragment: BasePaymentPanelFragment

    protected val toolbar by view<Toolbar>(com.google.android.gms.R.id.toolbar)
    protected val recyclerServices by view<RecyclerView>(R.id.recycler_services)
    protected val totalPrice by view<TextView>(R.id.total_time_price)
    protected val staffImage by view<CircleImageView>(R.id.staff_image)
    protected val staffName by view<TextView>(R.id.staff_name)
    protected val comment by view<TextInputEditText>(R.id.comment)
    protected val cashButton by view<Button>(R.id.cash)
    protected val creditCardButton by view<Button>(R.id.credit_card)
    protected val confirmViewFlipper by view<ViewFlipper>(R.id.button_view_flipper)
    protected val confirmButton by view<Button>(R.id.confirm_button_booking)
    protected val couponView by view<BaseCouponView>(R.id.coupon_view)

    @LayoutRes abstract fun getLayoutRes(): Int

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // Runs before onViewCreated in the fragment lifecycle, so the presenter and the image
        // loading below can rely on this controller.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun isDrawerEnabled(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // The listeners read presenter only when clicked, so wiring them before the presenter
        // exists is fine.
        initListeners()
        initServicesRecycler()

        // The fragment requires arguments holding EXTRA_CALENDAR_ITEM; without them the !! throws.
        val arguments = arguments!!
        val calendarItem: CalendarItem = arguments.getParcelable(EXTRA_CALENDAR_ITEM)
        val selectedStaffId = arguments.getInt(EXTRA_SELECTED_STAFF_ID)

        // Must come before initViews, which calls presenter.onCashButtonClicked or
        // onCreditCardButtonClicked.
        presenter = BookingConfirmPresenter(this, menuController, calendarItem, selectedStaffId)

        initViews(calendarItem)
        fillViews(calendarItem, selectedStaffId)
    }

    @CallSuper
    open fun initViews(calendarItem: CalendarItem) {
        val settings = menuController.appConfigStorage().appSettings()
        // True if at least one service has a non-empty price list. For example, two services that
        // both have empty prices hide both payment buttons.
        val hasPrices = calendarItem.services
                .any { it.prices.isNotEmpty() }
        cashButton.setVisible(settings.isCashPaymentAvailable() && hasPrices)
        creditCardButton.setVisible(settings.isCreditCardPaymentAvailable() && hasPrices)
        // Cash wins when both methods are enabled. The default is still selected and sent to the
        // presenter even when hasPrices hid the button. If neither method is enabled, nothing is
        // selected.
        if (settings.isCashPaymentAvailable()) {
            selectCashButton()
            presenter.onCashButtonClicked()
        } else if (settings.isCreditCardPaymentAvailable()) {
            selectCreditCardButton()
            presenter.onCreditCardButtonClicked()
        }
    }

    private fun initListeners() {
        cashButton.setOnClickListener {
            Timber.d("onCashButtonClicked")
            selectCashButton()
            presenter.onCashButtonClicked()
        }
        creditCardButton.setOnClickListener {
            Timber.d("onCreditCardButtonClicked")
            selectCreditCardButton()
            presenter.onCreditCardButtonClicked()
        }
        confirmButton.setOnClickListener {
            Timber.d("onConfirmButtonClicked")
            // The comment text and coupon code are read at click time, so later edits are
            // included.
            presenter.onConfirmButtonClicked(comment.text.toString(), couponView.couponCode)
        }
    }

    private fun initServicesRecycler() {
        // Lets the RecyclerView skip re-measuring itself when the adapter's contents change.
        recyclerServices.setHasFixedSize(true)
        recyclerServices.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        bookingConfirmServicesAdapter = getServicesAdapter()
        recyclerServices.adapter = bookingConfirmServicesAdapter
    }

    @CallSuper
    protected open fun fillViews(calendarItem: CalendarItem, selectedStaffId: Int) {
        bookingConfirmServicesAdapter.setData(calendarItem)
        // Takes the first staff entry; first() throws NoSuchElementException if staffs is empty.
        if (selectedStaffId != NO_SELECTED_STAFF_ID) {
            menuController.imageDownloader
                    .downloadArtyGeekImage(calendarItem.staffs.first().image, R.drawable.placeholder_user_image, staffImage)
            staffName.text = calendarItem.staffs.first().name
        } else {
            staffImage.setImageResource(R.drawable.placeholder_user_image)
            staffName.text = getString(R.string.ANY)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // The title is set on every resume rather than once at creation.
        toolbar.title = getString(R.string.CONFIRMATION)
    }

    abstract fun selectCashButton()

    abstract fun selectCreditCardButton()

    override fun onApplyButtonClicked(couponText: String) {
        // An empty code is rejected here with an error toast and never reaches the presenter.
        if (Utils.isEmpty(couponText)) {
            ShowToastHelper.show(context, R.string.ERROR_COUPON_CODE_IS_INVALID, ToastType.ERROR)
            return
        }
        presenter.applyBookingCoupon(couponText)
    }

    override fun onRequestBookingConfirmSuccess(response: PurchaseResponse?) {
        // Restores the button before branching, undoing showConfirmButtonProgress.
        confirmViewFlipper.displayedChild = VIEW_FLIPPER_DISPLAY_BUTTON
        // External payment starts only when the response has a redirect URL or parameters. A null
        // response, or one with both empty, completes the booking directly.
        if (response != null && (!Utils.isEmpty(response.redirectUrl()) || !Utils.isEmpty(response.parameters))) {
            presenter.runPayment(menuController.activity, menuController, response)
        } else {
            PaymentCompletionHelper.onBookingCompleted(menuController)
        }
    }

    override fun onRequestBookingConfirmError(errorId: Int?, errorMsg: String?) {
        Timber.d("onRequestBookingConfirmError")
        ErrorHelper.showToast(context, errorId, errorMsg)
        // Shows the button again so the user can retry after the error toast.
        confirmViewFlipper.displayedChild = VIEW_FLIPPER_DISPLAY_BUTTON
    }

    override fun onRequestApplyCouponSuccess(couponModel: CouponModel) {
        couponView.onCouponVerifySuccess()
        // Hands the verified coupon to the presenter to work out which services it discounts.
        presenter.findDiscountedServices(couponModel)
    }

    override fun onRequestApplyCouponError(errorId: Int?, errorMsg: String?) {
        ErrorHelper.showToast(context, errorId, errorMsg)
        couponView.onCouponVerifyError()
    }

    override fun updateServices(calendarItem: CalendarItem) {
        bookingConfirmServicesAdapter.setData(calendarItem)
    }

    override fun showConfirmButtonProgress() {
        // Swaps the confirm button for the progress view until a success or error callback
        // restores it.
        confirmViewFlipper.displayedChild = VIEW_FLIPPER_DISPLAY_PROGRESS
    }

    override fun showPaymentPanel(totalPrice: Double, deposit: Double) {
        // A new panel is built for each request, using the totals supplied by the presenter.
        panelFragment = getPaymentPanelInstance(totalPrice, deposit)
        // Registering this fragment routes the panel's confirm action to
        // onConfirmButtonClicked(isFull).
        panelFragment.setOnConfirmButtonClickListener(this)
        panelFragment.show(fragmentManager, BasePaymentPanelFragment.getTAG())
    }

    override fun onConfirmButtonClicked(isFull: Boolean) {
        Timber.d("onConfirmButtonClicked, isFull = $isFull")
        // Closes the panel, then forwards the current comment, the coupon code and the
        // full-or-deposit choice to the presenter.
        panelFragment.dismiss()
        presenter.onPanelConfirmButtonClicked(comment.text.toString(), couponView.couponCode, isFull)
    }

    /**
     * Called once from initServicesRecycler, before fillViews fills it with data.
     */
    abstract fun getServicesAdapter(): BaseBookingConfirmServiceAdapter
    abstract fun getPaymentPanelInstance(totalPrice: Double, deposit: Double): BasePaymentPanelFragment
}
