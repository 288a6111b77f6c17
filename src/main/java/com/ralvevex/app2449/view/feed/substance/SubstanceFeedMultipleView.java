/*
 * Substance-styled feed item for multiple entries. It only names the layout resource the base
 * multiple view inflates, and it inherits everything else from that base class.
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedMultipleView;

public class SubstanceFeedMultipleView extends BaseFeedMultipleView {

    public SubstanceFeedMultipleView(Context context) {
        super(context);
    }

    public SubstanceFeedMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_multiple_substance_layout;
    }
}
