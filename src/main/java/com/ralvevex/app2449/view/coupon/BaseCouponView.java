/*
 * Abstract collapsible promo-code entry. An underlined prompt toggles a container holding a text
 * field and an apply button, and the subclass chooses the layout. Tapping apply forwards the
 * trimmed code to the OnButtonsClickListener the host registers. The host then calls
 * onCouponVerifySuccess or onCouponVerifyError to mark the field with an icon and a stroke colour.
 * Both taps go through one shared listener that switches on the view id.
 */
package com.ralvevex.app2449.view.coupon;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.ColorFilterHelper;

public abstract class BaseCouponView extends LinearLayout {

    /**
     * Protected so subclasses can restyle the apply button's background after init has found it.
     */
    protected Button mApplyCouponButton;

    private TextView mUseCouponView;
    private LinearLayout mContainerCoupon;
    private TextInputEditText mPromoCodeView;

    /**
     * While no listener is set, apply taps are ignored.
     */
    private OnButtonsClickListener mOnButtonsClickListener;

    public BaseCouponView(Context context) {
        super(context);
        init();
    }

    public BaseCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), getCouponLayout(), this);

        mUseCouponView = findViewById(R.id.enter_coupon);
        mContainerCoupon = findViewById(R.id.container_coupon);
        mPromoCodeView = findViewById(R.id.promocode);
        mApplyCouponButton = findViewById(R.id.confirm_button);
        // The mOnClickListener field initializer has already run at this point, because field
        // initializers run right after super(), before init is called.
        setOnClickListener();
        SpannableString content = new SpannableString(mUseCouponView.getText());
        // Underlines the whole prompt: for a 12-character text the span covers 0 to 12, with no
        // span flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mUseCouponView.setText(content);
    }

    private void setOnClickListener() {
        mApplyCouponButton.setOnClickListener(mOnClickListener);
        mUseCouponView.setOnClickListener(mOnClickListener);
    }

    public void setOnButtonsClickListener(OnButtonsClickListener listener) {
        mOnButtonsClickListener = listener;
    }

    /**
     * Shared by both clickable views. Ids other than the two cases fall through and do nothing.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.confirm_button:
                    if (mOnButtonsClickListener != null) {
                        // The code is trimmed before it is passed on, so " SAVE10 " reaches the
                        // listener as "SAVE10".
                        mOnButtonsClickListener.onApplyButtonClicked(mPromoCodeView.getText().toString().trim());
                    }
                    break;
                case R.id.enter_coupon:
                    showPromoCodeView();
                    break;
            }
        }
    };

    /**
     * Uses the same trimming as the apply path, so hosts see an identical code whichever way they
     * read it.
     */
    public String getCouponCode() {
        return mPromoCodeView.getText().toString().trim();
    }

    private void showPromoCodeView() {
        // Toggles on the container's current visibility. During a hide animation it still reports
        // VISIBLE until the end action runs.
        if (mContainerCoupon.getVisibility() == View.VISIBLE) {
            hideCoupon();
        } else {
            showCoupon();
        }
    }

    /**
     * Shrinks the container to zero scale first and sets it to GONE only in the end action, so the
     * layout space is released after the animation finishes.
     */
    private void hideCoupon() {
        mContainerCoupon.animate()
                .scaleX(0)
                .scaleY(0)
                .withEndAction(() -> mContainerCoupon.setVisibility(View.GONE))
                .start();
    }

    private void showCoupon() {
        // The container must be visible before animating, or the grow animation would not be seen.
        // Scaling back to 1 undoes a previous hide.
        mContainerCoupon.setVisibility(View.VISIBLE);
        mContainerCoupon.animate()
                .scaleX(1)
                .scaleY(1)
                .start();
    }

    public void onCouponVerifySuccess() {
        // Sets only the right-hand drawable; 0 clears the other three sides.
        mPromoCodeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_booking_confirm_coupon_approved, 0);
        ColorFilterHelper.colorifyBackgroundStroke(mPromoCodeView, ContextCompat.getColor(getContext(), R.color.blueberry_green));
    }

    public void onCouponVerifyError() {
        mPromoCodeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_booking_confirm_coupon_not_approved, 0);
        ColorFilterHelper.colorifyBackgroundStroke(mPromoCodeView, ContextCompat.getColor(getContext(), R.color.blueberry_red));
    }

    /**
     * Package-private, so only subclasses in this package can implement it. Called from the
     * constructor through init.
     */
    @LayoutRes
    abstract int getCouponLayout();

    public interface OnButtonsClickListener {
        void onApplyButtonClicked(String promoCode);
    }
}
