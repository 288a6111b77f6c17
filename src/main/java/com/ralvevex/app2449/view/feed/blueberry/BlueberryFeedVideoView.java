/*
 * Blueberry variant of the feed video item that swaps in its own layout resource and keeps every
 * other behaviour of BaseFeedVideoView.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedVideoView;

public class BlueberryFeedVideoView extends BaseFeedVideoView {

    public BlueberryFeedVideoView(Context context) {
        super(context);
    }

    public BlueberryFeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning this id is the only way the class changes the video item's look.
     */
    @Override
    protected int layoutId() {
        return R.layout.feed_video_blueberry_layout;
    }
}
