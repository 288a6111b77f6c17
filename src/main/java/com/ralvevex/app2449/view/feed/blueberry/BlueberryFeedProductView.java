/*
 * Blueberry variant of the feed product item. It supplies its own layout, uses the same
 * placeholder drawable as the Blueberry event view, and gives the buy button the bordered
 * brand-color style.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.feed.BaseFeedProductView;

public class BlueberryFeedProductView extends BaseFeedProductView {

    public BlueberryFeedProductView(Context context) {
        super(context);
    }

    public BlueberryFeedProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_product_blueberry_layout;
    }

    @Override
    protected int getPlaceholderId() {
        // Shared with BlueberryFeedEventView, so both item types in this theme show one
        // placeholder graphic.
        return R.drawable.ic_blueberry_placeholder;
    }

    @Override
    protected void initBuyButton(TextView buyButton) {
        // Read on each call from the inherited mMenuController, so background and text color
        // always match the current brand color.
        int brandColor = mMenuController.getBrandColor();
        buyButton.setBackground(ButtonStyleFactoryKt.borderedButtonBg(buyButton.getResources(), brandColor));
        buyButton.setTextColor(ButtonStyleFactoryKt.borderedButtonTextColor(brandColor));
    }
}
