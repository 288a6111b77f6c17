/*
 * Blueberry variant of the feed image item that swaps in its own layout resource and keeps every
 * other behaviour of BaseFeedImageView.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedImageView;

public class BlueberryFeedImageView extends BaseFeedImageView {

    public BlueberryFeedImageView(Context context) {
        super(context);
    }

    public BlueberryFeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning this id is the only way the class changes the image item's look.
     */
    @Override
    protected int layoutId() {
        return R.layout.feed_image_blueberry_layout;
    }
}
