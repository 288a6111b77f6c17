/*
 * Connects ProductBlueberryViewHolder to its layout. The constructor fills the holder's six view
 * fields, attaches debounced click listeners that call onWishListClicked and onProductClicked, and
 * loads the two wishlist drawables from the source view's context. The two clicked views are kept
 * in fields so that unbind can detach their listeners after nulling the holder's view fields.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class ProductBlueberryViewHolder_ViewBinding implements Unbinder {
    private ProductBlueberryViewHolder target;

    /**
     * The clicked views are held here only so unbind can remove their listeners.
     */
    private View view2131297041;
    private View view2131297043;

    @UiThread
    public ProductBlueberryViewHolder_ViewBinding(final ProductBlueberryViewHolder target, View source) {
        this.target = target;

        View view;
        target.mProductPhotoView = Utils.findRequiredViewAsType(source, R.id.product_photo, "field 'mProductPhotoView'", ImageView.class);
        target.mOutOfStockTv = Utils.findRequiredViewAsType(source, R.id.out_of_stock_tv, "field 'mOutOfStockTv'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mTitleView'", TextView.class);
        // The price view is found once and used both as a field and as a click target, so the
        // error description names both uses.
        view = Utils.findRequiredView(source, R.id.product_price, "field 'mPriceView' and method 'onWishListClicked'");
        target.mPriceView = Utils.castView(view, R.id.product_price, "field 'mPriceView'", TextView.class);
        view2131297041 = view;
        // ButterKnife's DebouncingOnClickListener suppresses repeat clicks fired together, before
        // the handler runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWishListClicked();
            }
        });
        target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPrice'", TextView.class);
        target.mStartFromLabel = Utils.findRequiredViewAsType(source, R.id.start_from_label, "field 'mStartFromLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.product_root, "method 'onProductClicked'");
        view2131297043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductClicked();
            }
        });

        // Drawables come from the source view's context through ContextCompat, filling the
        // holder's two @BindDrawable fields.
        Context context = source.getContext();
        target.mWishPressedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_wishlist_pressed);
        target.mWishDrawable = ContextCompat.getDrawable(context, R.drawable.ic_wishlist);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductBlueberryViewHolder target = this.target;
        // Calling unbind twice throws, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductPhotoView = null;
        target.mOutOfStockTv = null;
        target.mTitleView = null;
        target.mPriceView = null;
        target.mOldPrice = null;
        target.mStartFromLabel = null;

        // Listeners are removed so the views stop calling back into a holder whose fields are now
        // null.
        view2131297041.setOnClickListener(null);
        view2131297041 = null;
        view2131297043.setOnClickListener(null);
        view2131297043 = null;
    }
}
