/*
 * Substance-styled image feed item. It only tells the base image view which layout resource to
 * inflate, so all other behaviour is inherited unchanged.
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedImageView;

public class SubstanceFeedImageView extends BaseFeedImageView {

    public SubstanceFeedImageView(Context context) {
        super(context);
    }

    public SubstanceFeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_image_substance_layout;
    }
}
