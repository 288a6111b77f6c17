/*
 * Counter view that stacks its content vertically. It switches the LinearLayout orientation and
 * supplies the vertical layout, and leaves the rest to BaseIntCounterView.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvevex.app2449.R;

public class IntCounterVerticalView extends BaseIntCounterView {
    public IntCounterVerticalView(Context context) {
        super(context);
    }

    public IntCounterVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntCounterVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // The orientation is set before super.init(), so it is already vertical when the base
        // class's own setup runs.
        setOrientation(LinearLayout.VERTICAL);
        super.init();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_int_counter_vertical;
    }
}
