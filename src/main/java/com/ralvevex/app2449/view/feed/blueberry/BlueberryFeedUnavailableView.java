/*
 * Blueberry variant of the feed unavailable item. It swaps in its own layout and gives the login
 * button the same bordered brand-color style as the buttons in the other Blueberry feed items.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.feed.BaseFeedUnavailableView;

public class BlueberryFeedUnavailableView extends BaseFeedUnavailableView {

    public BlueberryFeedUnavailableView(Context context) {
        super(context);
    }

    public BlueberryFeedUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_unavailable_blueberry_layout;
    }

    @Override
    protected void initLoginButton(TextView loginButton) {
        // The background and text color both come from this single brand color, read at call time
        // from the inherited mMenuController, so the login button matches the book-now, details
        // and buy buttons of this theme.
        int brandColor = mMenuController.getBrandColor();
        loginButton.setBackground(ButtonStyleFactoryKt.borderedButtonBg(loginButton.getResources(), brandColor));
        loginButton.setTextColor(ButtonStyleFactoryKt.borderedButtonTextColor(brandColor));
    }
}
