/*
 * Substance-styled coupon card whose copy button gets a gradient background once the base class
 * has bound the model.
 */
package com.ralvevex.app2449.view.feed.substance

import android.content.Context
import android.util.AttributeSet
import android.util.SparseBooleanArray

import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg
import com.ralvevex.app2449.view.feed.BaseFeedCouponView

class SubstanceCouponView : BaseFeedCouponView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun bindModel(model : FeedModel, collapseStatus : SparseBooleanArray, position : Int) {
        super.bindModel(model, collapseStatus, position)

        with(copyButton) {
            // Inside with(copyButton), a bare resources would resolve to the button's own, so the
            // outer view is named explicitly; the brand gradient is reapplied on each bind.
            background = substanceButtonBg(this@SubstanceCouponView.resources, mMenuController.brandGradient)
        }
    }

    override fun layoutId(): Int = R.layout.feed_substance_coupon_view
}
