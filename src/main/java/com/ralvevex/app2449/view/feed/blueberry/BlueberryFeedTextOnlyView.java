/*
 * Blueberry variant of the text-only feed item that swaps in its own layout resource and keeps all
 * other behaviour of BaseFeedTextOnlyView.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedTextOnlyView;

public class BlueberryFeedTextOnlyView extends BaseFeedTextOnlyView {

    public BlueberryFeedTextOnlyView(Context context) {
        super(context);
    }

    public BlueberryFeedTextOnlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedTextOnlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this layout id differs, so any change to the text-only item's look belongs in that
     * layout.
     */
    @Override
    protected int layoutId() {
        return R.layout.feed_text_only_blueberry_layout;
    }
}
