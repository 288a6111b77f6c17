/*
 * Substance-styled placeholder for feed content that is unavailable. It gives the base view its
 * layout and styles the login button with a background built from the inherited menu controller's
 * brand gradient.
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.feed.BaseFeedUnavailableView;

public class SubstanceFeedUnavailableView extends BaseFeedUnavailableView {

    public SubstanceFeedUnavailableView(Context context) {
        super(context);
    }

    public SubstanceFeedUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_unavailable_substance_layout;
    }

    @Override
    protected void initLoginButton(TextView button) {
        // The background uses the same substance button style as the booking, details and buy
        // buttons, and it replaces the layout's own background.
        button.setBackground(ButtonStyleFactoryKt.substanceButtonBg(button.getResources(), mMenuController.getBrandGradient()));
    }
}
