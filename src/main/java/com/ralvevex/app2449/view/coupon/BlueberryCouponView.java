/*
 * Blueberry variant of the coupon view. It supplies its own layout and lets the host set a single
 * colour for the apply button's bordered background. The tap, toggle and verification behaviour
 * all comes from BaseCouponView.
 */
package com.ralvevex.app2449.view.coupon;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;

public class BlueberryCouponView extends BaseCouponView {

    public BlueberryCouponView(Context context) {
        super(context);
    }

    public BlueberryCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getCouponLayout() {
        return R.layout.coupon_view_blueberry;
    }

    /**
     * Replaces the background built at inflation. Call it after construction, because
     * mApplyCouponButton is set in init.
     */
    public void setApplyButtonColor(@ColorInt int color) {
        mApplyCouponButton.setBackground(ButtonStyleFactoryKt.borderedButtonBg(getResources(), color));
    }
}
