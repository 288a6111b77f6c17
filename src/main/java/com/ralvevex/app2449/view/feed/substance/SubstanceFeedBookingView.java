/*
 * Gives the base booking view the substance booking layout and styles its book-now button. The
 * button's background is built from the brand gradient that the inherited menu controller holds.
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.feed.BaseFeedBookingView;

public class SubstanceFeedBookingView extends BaseFeedBookingView {

    public SubstanceFeedBookingView(Context context) {
        super(context);
    }

    public SubstanceFeedBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedBookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_booking_substance_layout;
    }

    @Override
    protected void initBookNowButton(TextView button) {
        // The gradient is read from mMenuController each time this hook runs, and setBackground
        // replaces whatever background the layout gave the button.
        button.setBackground(ButtonStyleFactoryKt.substanceButtonBg(button.getResources(), mMenuController.getBrandGradient()));
    }
}
