/*
 * Abstract card-style tab for a profile screen. Every constructor calls init, which inflates the
 * subclass's layout into this frame and looks up the card root, title and counter views.
 * Subclasses then restyle these views for the default and selected states and decide how an icon
 * and a gradient background are shown. The base class only sets the texts, parses the counter back
 * to a number and stores a brand colour.
 */
package com.ralvevex.app2449.view.profiletab;

import android.content.Context;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.settings.BrandGradient;

public abstract class BaseProfileTabView extends FrameLayout {

    protected CardView mRoot;
    protected TextView mTitle;
    protected TextView mCounter;
    /**
     * Stays 0 until setBrandColor is called. BlueberryProfileTabView treats 0 as unset and falls
     * back to its own blue.
     */
    protected int mBrandColor;

    public BaseProfileTabView(Context context) {
        super(context);
        init();
    }

    public BaseProfileTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @CallSuper
    public void init() {
        // getLayoutId runs from the constructor, before any subclass constructor body, so
        // overrides must return a constant. The layout must contain the ids tab, title and count,
        // and tab must be a CardView or the cast throws.
        inflate(getContext(), getLayoutId(), this);
        mRoot = (CardView) findViewById(R.id.tab);
        mTitle = (TextView) findViewById(R.id.title);
        mCounter = (TextView) findViewById(R.id.count);
    }

    public abstract void setDefault();
    public abstract void setSelected();
    public abstract void setIcon(int iconRes);
    @LayoutRes
    public abstract int getLayoutId();

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setCounter(String counterString) {
        mCounter.setText(counterString);
    }

    public int getCounter() {
        // Parses the counter's current text. Non-numeric text such as "12k" throws
        // NumberFormatException.
        return Integer.valueOf(mCounter.getText().toString());
    }

    public abstract void setCardGradientBackground(BrandGradient gradient);

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setBrandColor(int color) {
        mBrandColor = color;
    }
}
