/*
 * Connects the finalize-purchase fragment's view fields to the views in its inflated layout, and
 * routes taps on the payment, delivery and confirm buttons to the fragment's handler methods. The
 * constructor must receive the root of an already inflated layout. Each required lookup throws at
 * once if a view is missing or has the wrong type, so a layout change breaks binding immediately
 * rather than causing a later null access. The five clickable views are also kept in this object
 * so unbind can detach their listeners after it has nulled the fragment's fields. unbind may run
 * only once per binding.
 */
package com.ralvevex.app2449.fragment.shop.finalize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.address.BlueberryAddressContainer;
import com.ralvevex.app2449.view.coupon.BlueberryCouponView;

public class BaseFinalizePurchaseFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value is what marks the binding as already cleared.
     */
    private BaseFinalizePurchaseFragment target;

    /**
     * These five fields keep the views that received click listeners. The confirm button has no
     * field on the fragment, and the other fragment fields are nulled before the listeners are
     * removed, so unbind reads these fields instead.
     */
    private View view2131296970;
    private View view2131296969;
    private View view2131296995;
    private View view2131296581;
    private View view2131296500;

    @UiThread
    public BaseFinalizePurchaseFragment_ViewBinding(final BaseFinalizePurchaseFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup names the field in its message, so a failure says which binding broke.
        target.mFirstNameEt = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'mFirstNameEt'", EditText.class);
        target.mLastNameEt = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'mLastNameEt'", EditText.class);
        target.mEmailNameEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'mEmailNameEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
        target.mTotalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceView'", TextView.class);
        target.mShippingPriceView = Utils.findRequiredViewAsType(source, R.id.shipping_price_tv, "field 'mShippingPriceView'", TextView.class);
        target.mDiscountPriceView = Utils.findRequiredViewAsType(source, R.id.discount_price_tv, "field 'mDiscountPriceView'", TextView.class);
        target.mSubTotalPriceView = Utils.findRequiredViewAsType(source, R.id.subtotal_price_tv, "field 'mSubTotalPriceView'", TextView.class);
        // Found first as a plain View so the same instance can be cast into the fragment's field
        // and also stored for listener removal.
        view = Utils.findRequiredView(source, R.id.pay_cash_tv, "field 'mPayCashTv' and method 'onPayCashClicked'");
        target.mPayCashTv = Utils.castView(view, R.id.pay_cash_tv, "field 'mPayCashTv'", Button.class);
        view2131296970 = view;
        // The debouncing listener drops a rapid second tap, so a double tap does not call the
        // payment handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPayCashClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_card_tv, "field 'mPayCardTv' and method 'onPayCardClicked'");
        target.mPayCardTv = Utils.castView(view, R.id.pay_card_tv, "field 'mPayCardTv'", Button.class);
        view2131296969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPayCardClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.pick_from_store_tv, "field 'mPickFromStoreTv' and method 'onPickFromStoreClicked'");
        target.mPickFromStoreTv = Utils.castView(view, R.id.pick_from_store_tv, "field 'mPickFromStoreTv'", Button.class);
        view2131296995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPickFromStoreClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.deliver_to_home_tv, "field 'mDeliverToHomeTv' and method 'onDeliveryHomeClicked'");
        target.mDeliverToHomeTv = Utils.castView(view, R.id.deliver_to_home_tv, "field 'mDeliverToHomeTv'", Button.class);
        view2131296581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeliveryHomeClicked();
            }
        });
        // The two containers are bound as plain Views because only generic View operations are
        // needed on them.
        target.mDeliveryMethodContainer = Utils.findRequiredView(source, R.id.delivery_methods_container, "field 'mDeliveryMethodContainer'");
        target.mPaymentMethodContainer = Utils.findRequiredView(source, R.id.payment_methods_container, "field 'mPaymentMethodContainer'");
        target.mDeliveryMethodTitle = Utils.findRequiredViewAsType(source, R.id.delivery_options_title, "field 'mDeliveryMethodTitle'", TextView.class);
        target.mPaymentMethodTitle = Utils.findRequiredViewAsType(source, R.id.payment_method_title, "field 'mPaymentMethodTitle'", TextView.class);
        target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'mAddressContainer'", BlueberryAddressContainer.class);
        target.mCouponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'mCouponView'", BlueberryCouponView.class);
        target.mDeliveryOptionNameTv = Utils.findRequiredViewAsType(source, R.id.delivery_option_name_tv, "field 'mDeliveryOptionNameTv'", TextView.class);
        target.mDiscountedProductsRecycler = Utils.findRequiredViewAsType(source, R.id.discounted_product_list_recycler, "field 'mDiscountedProductsRecycler'", RecyclerView.class);
        target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'mCommentEt'", EditText.class);
        // Only a click handler is attached here. The subclass looks up this same id itself when it
        // needs the button.
        view = Utils.findRequiredView(source, R.id.confirm_purchase_button, "method 'onAddPaymentInfoClicked'");
        view2131296500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddPaymentInfoClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and then cleared before any other work, so a second unbind call
        // reaches the exception instead of clearing everything again.
        BaseFinalizePurchaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these references keeps the fragment from holding the old view tree after its
        // view has been destroyed.
        target.mFirstNameEt = null;
        target.mLastNameEt = null;
        target.mEmailNameEt = null;
        target.mPhoneEt = null;
        target.mTotalPriceView = null;
        target.mShippingPriceView = null;
        target.mDiscountPriceView = null;
        target.mSubTotalPriceView = null;
        target.mPayCashTv = null;
        target.mPayCardTv = null;
        target.mPickFromStoreTv = null;
        target.mDeliverToHomeTv = null;
        target.mDeliveryMethodContainer = null;
        target.mPaymentMethodContainer = null;
        target.mDeliveryMethodTitle = null;
        target.mPaymentMethodTitle = null;
        target.mAddressContainer = null;
        target.mCouponView = null;
        target.mDeliveryOptionNameTv = null;
        target.mDiscountedProductsRecycler = null;
        target.mCommentEt = null;

        // Each listener is removed so the detached view no longer refers to the fragment through
        // the anonymous handler.
        view2131296970.setOnClickListener(null);
        view2131296970 = null;
        view2131296969.setOnClickListener(null);
        view2131296969 = null;
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
        view2131296581.setOnClickListener(null);
        view2131296581 = null;
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
    }
}
