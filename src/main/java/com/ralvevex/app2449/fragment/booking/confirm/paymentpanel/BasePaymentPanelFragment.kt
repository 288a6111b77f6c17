/*
 * Bottom sheet base that lets the user pay either the full price or a deposit and then confirm.
 * onAttach takes menuController from the host activity. onViewCreated reads both amounts from the
 * arguments, calls the subclass initViews, then preselects the full price to match isFull's
 * default of true. Subclasses supply the layout and the styling and route their button clicks to
 * onTotalPriceClicked and onDepositClicked, which keep isFull in step. The confirm click reports
 * isFull to the listener, which must be set through setOnConfirmButtonClickListener before the
 * first click.
 */
package com.ralvevex.app2449.fragment.booking.confirm.paymentpanel

import android.app.Activity
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view
import timber.log.Timber

abstract class BasePaymentPanelFragment: BottomSheetDialogFragment() {
    
    companion object {
        private val TAG = "BasePaymentPanelFragment"

        /**
         * Gives other classes access to the otherwise private TAG.
         */
        fun getTAG(): String {
            return TAG
        }

        /**
         * Argument keys that every subclass newInstance must use when storing the two amounts.
         */
        const val EXTRA_TOTAL_PRICE = "EXTRA_TOTAL_PRICE"
        const val EXTRA_DEPOSIT = "EXTRA_DEPOSIT"
    }

    protected lateinit var menuController: MenuController

    protected val confirmButton: Button by view(R.id.confirm_button_panel)
    protected val containerAttention: LinearLayout by view(R.id.container_attention)

    // true when the full price is chosen, false when only the deposit is paid
    protected var isFull: Boolean = true

    /**
     * lateinit with no default, so a confirm click before the setter is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onConfirmButtonClickListener: OnConfirmButtonClickListener

    @LayoutRes
    abstract fun getLayoutRes(): Int

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")

        // Set at attach time, which comes before onCreateView, so subclasses can rely on
        // menuController in initViews and the select methods.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the bottom sheet dialog places the view
        // itself.
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment was made without arguments; a missing amount key reads as 0.0
        // through Bundle.getDouble.
        arguments!!.let {
            val totalPrice = it.getDouble(EXTRA_TOTAL_PRICE)
            val deposit = it.getDouble(EXTRA_DEPOSIT)

            initViews(totalPrice, deposit)
            selectTotalPrice()
        }

        confirmButton.run {
            // Enabled each time the view is created and disabled on the first click to block
            // repeated confirms; nothing in this class enables it again afterwards.
            isEnabled = true
            setOnClickListener {
                Timber.d("onConfirmButtonClicked")
                isEnabled = false
                onConfirmButtonClickListener.onConfirmButtonClicked(isFull)
            }
        }
    }

    abstract fun initViews(totalPrice: Double, deposit: Double)

    abstract fun selectTotalPrice()

    abstract fun selectDeposit()

    /**
     * Shared click handlers for the subclasses: restyle, hide the attention box, and set the flag
     * the confirm click reports.
     */
    protected fun onTotalPriceClicked() {
        Timber.d("onTotalPriceClicked")
        selectTotalPrice()

        containerAttention.setVisible(false)
        isFull = true
    }

    /**
     * Unlike the full price choice, picking the deposit shows the attention box.
     */
    protected fun onDepositClicked() {
        Timber.d("onDepositClicked")
        selectDeposit()

        containerAttention.setVisible(true)
        isFull = false
    }

    fun setOnConfirmButtonClickListener(onConfirmButtonClickListener: OnConfirmButtonClickListener) {
        this.onConfirmButtonClickListener = onConfirmButtonClickListener
    }

    interface OnConfirmButtonClickListener {
        fun onConfirmButtonClicked(isFull: Boolean)
    }
}
