/*
 * Substance-styled product feed item. It gives the base product view its layout and a placeholder
 * drawable, which it shares with the substance event view. It also gives a buy-button background
 * built from the brand gradient held by the inherited menu controller.
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.feed.BaseFeedProductView;

public class SubstanceFeedProductView extends BaseFeedProductView {

    public SubstanceFeedProductView(Context context) {
        super(context);
    }

    public SubstanceFeedProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_product_substance_layout;
    }

    @Override
    protected void initBuyButton(TextView button) {
        // The gradient is fetched at styling time, and setBackground replaces any background the
        // layout set on the button.
        button.setBackground(ButtonStyleFactoryKt.substanceButtonBg(button.getResources(), mMenuController.getBrandGradient()));
    }

    @Override
    protected int getPlaceholderId() {
        return R.drawable.ic_substance_placeholder;
    }
}
