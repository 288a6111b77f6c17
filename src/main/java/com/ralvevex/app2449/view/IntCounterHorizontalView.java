/*
 * Counter view that only picks the horizontal counter layout. All other behaviour comes from
 * BaseIntCounterView.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;

public class IntCounterHorizontalView extends BaseIntCounterView {
    public IntCounterHorizontalView(Context context) {
        super(context);
    }

    public IntCounterHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntCounterHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides the base class's layout choice with the horizontal counter layout.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.content_int_counter_horizontal;
    }

}
