/*
 * Blueberry-styled coupon card: after the base class binds the model, the copy button is restyled
 * as a bordered button in the brand color.
 */
package com.ralvevex.app2449.view.feed.blueberry

import android.content.Context
import android.util.AttributeSet
import android.util.SparseBooleanArray

import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.util.stylefactory.borderedButtonBg
import com.ralvevex.app2449.util.stylefactory.borderedButtonTextColor
import com.ralvevex.app2449.view.feed.BaseFeedCouponView

class BlueberryFeedCouponView : BaseFeedCouponView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun bindModel(model : FeedModel, collapseStatus : SparseBooleanArray, position : Int) {
        super.bindModel(model, collapseStatus, position)

        // This styling runs after super.bindModel on every bind, so the brand color overrides what
        // the base binding or layout set and follows color changes between binds.
        val color = mMenuController.brandColor
        with(copyButton) {
            background = borderedButtonBg(resources, color)
            setTextColor(color.borderedButtonTextColor())
        }
    }

    override fun layoutId(): Int = R.layout.feed_coupon_blueberry_layout
}
