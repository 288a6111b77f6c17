/*
 * Substance-styled text-only feed item. It only names the layout resource that the base text-only
 * view inflates, and it inherits all binding and behaviour unchanged.
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedTextOnlyView;

public class SubstanceFeedTextOnlyView extends BaseFeedTextOnlyView {

    public SubstanceFeedTextOnlyView(Context context) {
        super(context);
    }

    public SubstanceFeedTextOnlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedTextOnlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_text_only_substance_layout;
    }
}
