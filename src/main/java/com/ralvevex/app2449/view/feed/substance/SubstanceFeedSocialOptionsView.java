/*
 * Substance-styled social options row for feed items. It only supplies the layout resource the
 * base social options view inflates, so the options' behaviour comes entirely from that base
 * class.
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedSocialOptionsView;

public class SubstanceFeedSocialOptionsView extends BaseFeedSocialOptionsView {

    public SubstanceFeedSocialOptionsView(Context context) {
        super(context);
    }

    public SubstanceFeedSocialOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedSocialOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_social_options_substance_layout;
    }
}
