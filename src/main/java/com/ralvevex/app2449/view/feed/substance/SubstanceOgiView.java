/*
 * Substance-styled OG tag preview for news entries. It only tells the base view which layout
 * resource to inflate, and it inherits everything else.
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseOgiView;

public class SubstanceOgiView extends BaseOgiView {

    public SubstanceOgiView(Context context) {
        super(context);
    }

    public SubstanceOgiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceOgiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.og_tag_news_substance_layout;
    }
}
