/*
 * Blueberry variant of the new-post og-tag view that swaps in its own layout resource and keeps
 * every other behaviour of BaseNewPostOgView.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseNewPostOgView;

public class BlueberryNewPostOgView extends BaseNewPostOgView {

    public BlueberryNewPostOgView(Context context) {
        super(context);
    }

    public BlueberryNewPostOgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryNewPostOgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning this id is the only way the class changes this view's look.
     */
    @Override
    protected int layoutId() {
        return R.layout.og_tag_new_post_blueberry_layout;
    }
}
