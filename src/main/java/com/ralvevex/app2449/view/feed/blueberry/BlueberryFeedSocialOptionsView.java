/*
 * Blueberry variant of the feed social-options row that swaps in its own layout resource and
 * inherits all behaviour from BaseFeedSocialOptionsView.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedSocialOptionsView;

public class BlueberryFeedSocialOptionsView extends BaseFeedSocialOptionsView {

    public BlueberryFeedSocialOptionsView(Context context) {
        super(context);
    }

    public BlueberryFeedSocialOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedSocialOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this layout id differs, so any change to the row's look belongs in that layout
     * resource.
     */
    @Override
    protected int layoutId() {
        return R.layout.feed_social_options_blueberry_layout;
    }
}
