/*
 * Substance-styled video feed item. It only supplies the layout resource the base video view
 * inflates, and it inherits playback and binding unchanged.
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedVideoView;

public class SubstanceFeedVideoView extends BaseFeedVideoView {

    public SubstanceFeedVideoView(Context context) {
        super(context);
    }

    public SubstanceFeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_video_substance_layout;
    }
}
