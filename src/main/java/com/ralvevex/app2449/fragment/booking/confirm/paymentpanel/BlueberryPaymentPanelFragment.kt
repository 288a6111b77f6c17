/*
 * Blueberry-styled payment panel built on BasePaymentPanelFragment. newInstance stores both
 * amounts under the base keys, which the base reads back and passes to initViews. That method
 * labels the total price and deposit buttons with a localized word plus the price formatted in the
 * menu's currency, and routes their clicks to the base handlers. The two select methods are
 * mirrors: the chosen button gets the solid brand colour with white text and the other a bordered
 * background with dark text. The confirm button is coloured after the base has set up the view.
 */
package com.ralvevex.app2449.fragment.booking.confirm.paymentpanel

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.ColorButtonHelper
import com.ralvevex.app2449.util.PriceFormatter
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.stylefactory.borderedButtonBg

class BlueberryPaymentPanelFragment: BasePaymentPanelFragment() {

    companion object {
        /**
         * Uses the base class keys; a fragment built any other way without arguments would fail in
         * the base onViewCreated.
         */
        fun newInstance(totalPrice: Double, deposit: Double): BlueberryPaymentPanelFragment {
            val blueberryPaymentPanelFragment = BlueberryPaymentPanelFragment()
            val args = Bundle().apply {
                putDouble(EXTRA_TOTAL_PRICE, totalPrice)
                putDouble(EXTRA_DEPOSIT, deposit)
            }

            blueberryPaymentPanelFragment.arguments = args
            return blueberryPaymentPanelFragment
        }
    }

    private val totalPriceView: Button by view(R.id.total_price)
    private val depositView: Button by view(R.id.deposit)

    override fun getLayoutRes(): Int {
        return R.layout.fragment_booking_payment_panel_blueberry
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, which has already called initViews and selectTotalPrice,
        // so the amounts and initial selection are in place before the confirm button is coloured.
        ColorButtonHelper.setColorSimpleButton(menuController.getBrandColor(), confirmButton)
    }

    /**
     * Labels are built by concatenation, hence the lint suppression; each reads label, one space,
     * then the formatted amount in the menu's currency.
     */
    @SuppressLint("SetTextI18n")
    override fun initViews(totalPrice: Double, deposit: Double) {
        totalPriceView.text = getString(R.string.BOOKING_TOTAL_PRICE) + " " +
                PriceFormatter.format(menuController.getCurrency(), totalPrice)
        totalPriceView.setOnClickListener {
            onTotalPriceClicked()
        }

        // Exact comparison with 0.0, so only a zero deposit hides the button and any other value,
        // negative included, shows it; text and listener are still set when hidden.
        depositView.setVisible(deposit != 0.0)
        depositView.text = getString(R.string.BOOKING_DEPOSIT) + " " +
                PriceFormatter.format(menuController.getCurrency(), deposit)
        depositView.setOnClickListener {
            onDepositClicked()
        }
    }

    /**
     * The brand colour is read again on each selection rather than cached; selectDeposit swaps the
     * same two styles between the buttons.
     */
    override fun selectTotalPrice() {
        val brandColor = menuController.getBrandColor()
        ColorButtonHelper.setColorSimpleButton(brandColor, totalPriceView)
        totalPriceView.setTextColor(Color.WHITE)
        
        depositView.background = borderedButtonBg(depositView.resources, brandColor)
        depositView.setTextColor(ContextCompat.getColor(depositView.context!!, R.color.text_dark_blue_grey))
    }

    override fun selectDeposit() {
        val brandColor = menuController.getBrandColor()
        ColorButtonHelper.setColorSimpleButton(brandColor, depositView)
        depositView.setTextColor(Color.WHITE)

        totalPriceView.background = borderedButtonBg(totalPriceView.resources, brandColor)
        totalPriceView.setTextColor(ContextCompat.getColor(totalPriceView.context!!, R.color.text_dark_blue_grey))
    }
}
