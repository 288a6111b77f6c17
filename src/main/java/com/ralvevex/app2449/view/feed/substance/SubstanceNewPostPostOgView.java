/*
 * Substance-styled preview of a link's OG tags shown while composing a new post. It only names the
 * layout resource the base view inflates.
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseNewPostOgView;

public class SubstanceNewPostPostOgView extends BaseNewPostOgView {

    public SubstanceNewPostPostOgView(Context context) {
        super(context);
    }

    public SubstanceNewPostPostOgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceNewPostPostOgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.og_tag_new_post_substance_layout;
    }
}
