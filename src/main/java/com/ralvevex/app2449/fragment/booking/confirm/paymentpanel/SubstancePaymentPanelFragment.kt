/*
 * Shows a payment panel where the user picks between paying the full total or only a deposit. The
 * chosen option gets a filled brand-gradient background with white text, and the other gets a
 * stroked outline with dark blue-grey text. newInstance puts both amounts into the fragment
 * arguments. initViews formats the amounts in the menu controller's currency, hides the deposit
 * row when there is no deposit, and sends row taps to the inherited click handlers.
 * selectTotalPrice and selectDeposit mirror each other and swap the two styles.
 */
package com.ralvevex.app2449.fragment.booking.confirm.paymentpanel

import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.PriceFormatter
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg
import com.ralvevex.app2449.util.stylefactory.substanceButtonStrokeBg

class SubstancePaymentPanelFragment : BasePaymentPanelFragment() {

    private val containerTotalPrice by view<ConstraintLayout>(R.id.container_total_price)
    private val containerDeposit by view<ConstraintLayout>(R.id.container_deposit)

    private val labelTotalPrice by view<TextView>(R.id.total_price_label)
    private val valueTotalPrice by view<TextView>(R.id.total_price_value)
    private val labelDeposit by view<TextView>(R.id.deposit_label)
    private val valueDeposit by view<TextView>(R.id.deposit_value)

    companion object {

        // Both amounts are stored only in the arguments bundle under these literal keys, so any
        // code reading them back must use the same strings.
        fun newInstance(totalPrice: Double, deposit: Double): SubstancePaymentPanelFragment {
            val fragment = SubstancePaymentPanelFragment()
            val args = Bundle().apply {
                putDouble("EXTRA_TOTAL_PRICE", totalPrice)
                putDouble("EXTRA_DEPOSIT", deposit)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The confirm button always gets the filled gradient here, whichever option is selected.
        confirmButton.background =
                substanceButtonBg(resources, menuController.getBrandGradient())
    }

    override fun initViews(totalPrice: Double, deposit: Double) {
        valueTotalPrice.text = PriceFormatter.format(menuController.getCurrency(), totalPrice)
        // Only an exact 0.0 hides the deposit row, so a deposit of 0.01 still shows it; the value
        // text below is set even when the row is hidden.
        containerDeposit.setVisible(deposit != 0.0)
        valueDeposit.text = PriceFormatter.format(menuController.getCurrency(), deposit)

        // Each whole row is clickable, not just its text views.
        containerTotalPrice.setOnClickListener { onTotalPriceClicked() }
        containerDeposit.setOnClickListener { onDepositClicked() }
    }

    override fun selectTotalPrice() {
        val brandGradient = menuController.getBrandGradient()
        containerDeposit.background = substanceButtonStrokeBg(resources, brandGradient)
        containerTotalPrice.background = substanceButtonBg(resources, brandGradient)

        // context!! throws if this runs while the fragment is detached; the same applies in
        // selectDeposit.
        labelDeposit.setTextColor(ContextCompat.getColor(context!!, R.color.text_dark_blue_grey))
        valueDeposit.setTextColor(ContextCompat.getColor(context!!, R.color.text_dark_blue_grey))

        labelTotalPrice.setTextColor(Color.WHITE)
        valueTotalPrice.setTextColor(Color.WHITE)
    }

    override fun selectDeposit() {
        val brandGradient = menuController.getBrandGradient()
        containerDeposit.background = substanceButtonBg(resources, brandGradient)
        containerTotalPrice.background = substanceButtonStrokeBg(resources, brandGradient)

        labelDeposit.setTextColor(Color.WHITE)
        valueDeposit.setTextColor(Color.WHITE)

        labelTotalPrice.setTextColor(ContextCompat.getColor(context!!, R.color.text_dark_blue_grey))
        valueTotalPrice.setTextColor(ContextCompat.getColor(context!!, R.color.text_dark_blue_grey))
    }

    override fun getLayoutRes() = R.layout.fragment_booking_payment_panel_substance
}
