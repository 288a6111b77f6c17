/*
 * Sets its own background to a linear gradient of the BrandGradient's colours, running from the
 * top-left corner to the bottom-right, and keeps the gradient so getGradient can return it.
 */
package com.ralvevex.app2449.view.substance;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralvevex.app2449.model.settings.BrandGradient;

/**
 * Full-screen frame filled with the brand gradient, top-left to bottom-right.
 */
public class SubstanceGradientFrame extends FrameLayout {

    private BrandGradient mGradient;

    public SubstanceGradientFrame(Context context) {
        super(context);
    }

    public SubstanceGradientFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceGradientFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BrandGradient getGradient() {
        return mGradient;
    }

    public void setGradient(BrandGradient gradient) {
        mGradient = gradient;
        // A new drawable is built on each call; a null gradient throws here because its colours
        // are read at once.
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradient.getColors()));
    }
}
