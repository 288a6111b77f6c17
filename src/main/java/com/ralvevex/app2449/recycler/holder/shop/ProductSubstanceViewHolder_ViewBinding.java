/*
 * Connects ProductSubstanceViewHolder to its layout. The constructor fills six view fields,
 * including the wishlist checkbox, and attaches debounced listeners that send checkbox taps to
 * onWishListClicked and root taps to onProductClicked. unbind reverses this once, nulling the
 * fields and detaching both listeners.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class ProductSubstanceViewHolder_ViewBinding implements Unbinder {
    private ProductSubstanceViewHolder target;

    /**
     * Kept only so unbind can clear the listeners set in the constructor.
     */
    private View view2131296436;
    private View view2131297043;

    @UiThread
    public ProductSubstanceViewHolder_ViewBinding(final ProductSubstanceViewHolder target, View source) {
        this.target = target;

        View view;
        target.mProductPhotoView = Utils.findRequiredViewAsType(source, R.id.product_photo, "field 'mProductPhotoView'", ImageView.class);
        target.mOutOfStockTv = Utils.findRequiredViewAsType(source, R.id.out_of_stock_tv, "field 'mOutOfStockTv'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mTitleView'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPriceView'", TextView.class);
        target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPrice'", TextView.class);
        // The checkbox is looked up once and cast separately because the same view serves as a
        // field and as a click target; a wrong type fails in castView with the field name in the
        // message.
        view = Utils.findRequiredView(source, R.id.cb_wishlist, "field 'mWishlist' and method 'onWishListClicked'");
        target.mWishlist = Utils.castView(view, R.id.cb_wishlist, "field 'mWishlist'", AppCompatCheckBox.class);
        view2131296436 = view;
        // This listener replaces any the checkbox had, while the checked toggle itself still comes
        // from the widget.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWishListClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.product_root, "method 'onProductClicked'");
        view2131297043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductSubstanceViewHolder target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductPhotoView = null;
        target.mOutOfStockTv = null;
        target.mTitleView = null;
        target.mPriceView = null;
        target.mOldPrice = null;
        target.mWishlist = null;

        // Detaching listeners stops taps from reaching a holder whose view fields were just
        // nulled.
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131297043.setOnClickListener(null);
        view2131297043 = null;
    }
}
