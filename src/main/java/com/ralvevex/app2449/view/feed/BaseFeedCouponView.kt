/*
 * Renders a coupon entry in the feed on top of the shared feed binding. Construction inflates the
 * subclass layout and assigns the media container, user info and social option views, which the
 * base bindModel then fills. bindModel here adds the coupon image, the description, a discount
 * line and a copy-to-clipboard action. Subclasses supply only the layout, which must contain the
 * ids looked up here.
 */
package com.ralvevex.app2449.view.feed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.annotation.LayoutRes
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.model.shop.coupon.CouponFeed
import com.ralvevex.app2449.model.shop.coupon.CouponTarget
import com.ralvevex.app2449.model.shop.coupon.CouponType
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.toast.ShowToastHelper
import com.ralvevex.app2449.util.toast.ToastType

abstract class BaseFeedCouponView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseFeedView(context, attrs, defStyleAttr) {

    val image by view<ImageView>(R.id.image)
    val discountAndType by view<TextView>(R.id.discountAndType)
    val detailsText by view<TextView>(R.id.detailsText)
    val copyButton by view<TextView>(R.id.copyButton)

    init {
        // Vertical orientation is set first, then the layout is inflated; the findViewById lookups
        // below need the inflated children, so inflation must come before them.
        super.init()

        LinearLayout.inflate(getContext(), layoutId(), this)

        mMediaContainer = findViewById(R.id.media_container)
        mUserInfoView = findViewById<BaseFeedUserInfoView>(R.id.user_info)
        mSocialOptionsView = findViewById<BaseFeedSocialOptionsView>(R.id.social_options)
    }

    /**
     * This is called while construction is still running, so it should return a constant layout
     * id.
     */
    @LayoutRes
    protected abstract fun layoutId(): Int

    override fun bindModel(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        super.bindModel(model, collapseStatus, position)
        // The base binding runs first; without a coupon the method stops here and the coupon views
        // keep whatever they showed before.
        val coupon = model.couponFeed ?: return
        val context = detailsText.context
        // Views are hidden when empty and shown again otherwise, so a recycled view that hid one
        // still shows later coupons.
        if (TextUtils.isEmpty(coupon.imageName)) {
            image.setVisible(false)
        } else {
            image.setVisible(true)
            mMenuController.imageDownloader.downloadArtyGeekImage(coupon.imageName, R.drawable.image_placeholder, image)
        }
        if (TextUtils.isEmpty(coupon.description)) {
            detailsText.setVisible(false)
        } else {
            detailsText.setVisible(true)
            detailsText.text = coupon.description
        }
        // Free shipping replaces the whole line. Otherwise percent and target are joined: a
        // percentDiscountAmount of "15" with WHOLE_SHOP gives "15% " followed by that string,
        // while an empty amount with an unknown target gives a single space.
        if (coupon.type == CouponType.FREE_SHIPPING.type()) {
            discountAndType.text = context.getString(R.string.FREE_SHIPPING)
        } else {
            val target: String
            val discountValue = getDiscountValue(coupon)
            when (coupon.target) {
                CouponTarget.ALL_SERVICES.type() -> target = context.getString(R.string.ALL_SERVICES)
                CouponTarget.WHOLE_SHOP.type() -> target = context.getString(R.string.WHOLE_SHOP)
                else -> target = ""
            }
            val discountAndTypeText = "$discountValue $target"
            discountAndType.text = discountAndTypeText
        }
        // The listener is replaced on every bind, so a recycled view copies the code of the coupon
        // bound last.
        copyButton.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", coupon.couponCode)
            clipboard.primaryClip = clip
            ShowToastHelper.show(context, context.getString(R.string.COUPON_COPIED), ToastType.INFO)
        }
    }

    /**
     * Appends a percent sign to the stored amount text, or returns an empty string when there is
     * none.
     */
    private fun getDiscountValue(coupon: CouponFeed): String {
        return if (!TextUtils.isEmpty(coupon.percentDiscountAmount)) {
            coupon.percentDiscountAmount + "%"
        } else {
            ""
        }
    }
}
