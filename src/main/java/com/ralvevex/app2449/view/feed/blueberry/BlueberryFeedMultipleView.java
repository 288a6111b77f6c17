/*
 * Blueberry variant of the feed multiple item that swaps in its own layout resource and keeps
 * every other behaviour of BaseFeedMultipleView.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedMultipleView;

public class BlueberryFeedMultipleView extends BaseFeedMultipleView {

    public BlueberryFeedMultipleView(Context context) {
        super(context);
    }

    public BlueberryFeedMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning this id is the only way the class changes the multiple item's look.
     */
    @Override
    protected int layoutId() {
        return R.layout.feed_multiple_blueberry_layout;
    }
}
