/*
 * Blueberry-styled booking item for the feed: it supplies its own layout resource and restyles the
 * book-now button in the menu controller's brand color, leaving all other behaviour to
 * BaseFeedBookingView.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.feed.BaseFeedBookingView;

public class BlueberryFeedBookingView extends BaseFeedBookingView {

    public BlueberryFeedBookingView(Context context) {
        super(context);
    }

    public BlueberryFeedBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedBookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_booking_blueberry_layout;
    }

    @Override
    protected void initBookNowButton(TextView bookNowButton) {
        // The brand color is read fresh on each call, from the inherited mMenuController.
        // Background and text color both derive from this one value, so the bordered look stays
        // consistent for any brand color.
        int brandColor = mMenuController.getBrandColor();
        bookNowButton.setBackground(ButtonStyleFactoryKt.borderedButtonBg(bookNowButton.getResources(), brandColor));
        bookNowButton.setTextColor(ButtonStyleFactoryKt.borderedButtonTextColor(brandColor));
    }
}
