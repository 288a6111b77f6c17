/*
 * Blueberry variant of BaseOgiView that swaps in its own layout resource and inherits everything
 * else unchanged.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseOgiView;

public class BlueberryOgiView extends BaseOgiView {

    public BlueberryOgiView(Context context) {
        super(context);
    }

    public BlueberryOgiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryOgiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning this id is the only way the class changes the view's look.
     */
    @Override
    protected int layoutId() {
        return R.layout.og_tag_news_blueberry_layout;
    }
}
