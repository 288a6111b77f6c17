/*
 * Subclasses only supply a layout that holds views with the counter_decrease, counter_increase and
 * counter_value ids. init inflates that layout from the constructor and wires both buttons to
 * change. Taps go through change, which enforces the range and the increase switch, stores the
 * value, refreshes the views and notifies the listener. The setters refresh the views but never
 * notify. updateViews derives the enabled state and opacity of both buttons from the value, the
 * maximum and the increase switch.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;

/**
 * Minus / value / plus counter. Each tap changes the value by one within 0..max and reports the
 * change (+1 or -1) to the listener; setCounter does not report.
 */
public abstract class BaseIntCounterView extends LinearLayout {

    public interface OnCounterChangedListener {
        void onCounterChanged(int change);
    }

    private static final int STYLE_BLUEBERRY = 0;

    private View mDecreaseView;
    private View mIncreaseView;
    private TextView mCounterView;

    private int mCounter;
    private int mMaxNumber = Integer.MAX_VALUE;
    private boolean mIncreaseEnabled = true;
    private OnCounterChangedListener mOnCounterChangedListener;

    public BaseIntCounterView(Context context) {
        super(context);
        init();
    }

    public BaseIntCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseIntCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs during construction, so getLayoutRes is called before any subclass fields are
     * initialized and must return a constant.
     */
    protected void init() {
        inflate(getContext(), getLayoutRes(), this);
        mDecreaseView = findViewById(R.id.counter_decrease);
        mIncreaseView = findViewById(R.id.counter_increase);
        mCounterView = findViewById(R.id.counter_value);
        mDecreaseView.setOnClickListener(v -> change(-1));
        mIncreaseView.setOnClickListener(v -> change(+1));
        updateViews();
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * Rejects a step that would leave 0..max, or one that would raise the value while increasing
     * is off. For example, at 0 a minus tap gives -1, so the method returns without notifying.
     */
    private void change(int delta) {
        int value = mCounter + delta;
        if (value < 0 || value > mMaxNumber || (delta > 0 && !mIncreaseEnabled)) {
            return;
        }
        mCounter = value;
        updateViews();
        // Reports the step, not the new value; the listener reads getCounter if it needs the
        // total.
        if (mOnCounterChangedListener != null) {
            mOnCounterChangedListener.onCounterChanged(delta);
        }
    }

    private void updateViews() {
        mCounterView.setText(String.valueOf(mCounter));
        mDecreaseView.setEnabled(mCounter > 0);
        // Plus is disabled at the maximum or when increasing is turned off, and disabled buttons
        // are dimmed to 40 % opacity.
        mIncreaseView.setEnabled(mIncreaseEnabled && mCounter < mMaxNumber);
        mIncreaseView.setAlpha(mIncreaseView.isEnabled() ? 1f : 0.4f);
        mDecreaseView.setAlpha(mDecreaseView.isEnabled() ? 1f : 0.4f);
    }

    public int getCounter() {
        return mCounter;
    }

    /**
     * Stores the value as given, with no range check and no notification.
     */
    public void setCounter(int counter) {
        mCounter = counter;
        updateViews();
    }

    public void setMaxNumber(int maxNumber) {
        mMaxNumber = maxNumber;
        updateViews();
    }

    public void setIncreaseEnable(boolean enabled) {
        mIncreaseEnabled = enabled;
        updateViews();
    }

    /**
     * 0 is the Blueberry look (plain controls), any other value the Substance look (rounded
     * outlined controls).
     */
    public void setStyle(int style) {
        // Resource 0 removes the background.
        int background = style == STYLE_BLUEBERRY ? 0 : android.R.drawable.editbox_background;
        mDecreaseView.setBackgroundResource(background);
        mIncreaseView.setBackgroundResource(background);
    }

    public void setOnCounterChangedListener(OnCounterChangedListener listener) {
        mOnCounterChangedListener = listener;
    }
}
