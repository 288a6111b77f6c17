/*
 * Substance variant of the coupon view. It supplies its own layout and lets the host style the
 * apply button with a brand gradient stroke. The tap, toggle and verification behaviour all comes
 * from BaseCouponView.
 */
package com.ralvevex.app2449.view.coupon;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.settings.BrandGradient;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;

public class SubstanceCouponView extends BaseCouponView {

    public SubstanceCouponView(Context context) {
        super(context);
    }

    public SubstanceCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getCouponLayout() {
        return R.layout.coupon_view_substance;
    }

    /**
     * The stroke background is built from the gradient and replaces the button's existing
     * background. Call it only after construction, once init has assigned mApplyCouponButton.
     */
    public void setApplyButtonColors(BrandGradient brandGradient) {
        mApplyCouponButton.setBackground(ButtonStyleFactoryKt.substanceButtonStrokeBg(getResources(), brandGradient));
    }
}
