/*
 * Substance product row that adds a discount price view. After the base content is filled, it
 * shows the discount price with a strike-through when it differs from the price, and hides it
 * otherwise.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase.purchaseinfoproduct;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.PurchaseAppProduct;

public class SubstanceMyPurchaseInfoProductViewHolder extends BaseMyPurchaseInfoProductViewHolder {

    /**
     * Bound by the Substance binding class, not the base one, which is why that class overrides
     * unbind.
     */
    @BindView(R.id.product_price_with_discount)
    TextView mProductPriceWithDiscount;

    public SubstanceMyPurchaseInfoProductViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    protected void initContent(PurchaseAppProduct product) {
        // The base call has to run first because initContent is marked CallSuper and it fills the
        // shared views.
        super.initContent(product);
        // The prices are compared with != on whatever type the getters return. When they are
        // equal, the discount view is hidden.
        if (product.getPrice() != product.getPriceWithDiscount()) {
            mProductPriceWithDiscount.setVisibility(View.VISIBLE);
            // The discount value goes through String.valueOf rather than PriceFormatter, so it is
            // shown without currency formatting.
            mProductPriceWithDiscount.setText(String.valueOf(product.getPriceWithDiscount()));
            // OR-ing the flag adds the strike-through while keeping the view's existing paint
            // flags.
            mProductPriceWithDiscount.setPaintFlags(mProductPriceWithDiscount.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mProductPriceWithDiscount.setVisibility(View.GONE);
        }
    }
}
