/*
 * Concrete comment view that only supplies the blueberry layout to BaseCommentView, which does all
 * binding and menu handling; that layout must provide every view id BaseCommentView looks up.
 */
package com.ralvevex.app2449.view.comment;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;

public class BlueberyCommentView extends BaseCommentView {

    public BlueberyCommentView(Context context) {
        super(context);
    }

    public BlueberyCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberyCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_layout_blueberry;
    }
}
