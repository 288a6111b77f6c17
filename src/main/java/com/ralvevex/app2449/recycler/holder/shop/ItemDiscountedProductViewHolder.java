/*
 * Shows one discounted product row in a list: the constructor binds three text views by ID through
 * ButterKnife, and bind fills them with the product name plus its old and new prices, both
 * formatted in the given currency.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.coupon.DiscountedProductModel;
import com.ralvevex.app2449.util.PriceFormatter;

public class ItemDiscountedProductViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.discounted_product_name_tv)
    TextView mDiscountedProductNameTv;
    @BindView(R.id.discounted_product_price_tv)
    TextView mDiscountedProductNewPriceTv;
    @BindView(R.id.discounted_product_old_price_tv)
    TextView mDiscountedProductOldPriceTv;

    public ItemDiscountedProductViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(DiscountedProductModel model, Currency currency) {
        mDiscountedProductNameTv.setText(model.getName());
        // ORing the flag keeps any paint flags already set and gives the same result when
        // repeated, so rebinding a recycled holder leaves the old price struck through exactly
        // once.
        mDiscountedProductOldPriceTv.setPaintFlags(mDiscountedProductOldPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mDiscountedProductOldPriceTv.setText(PriceFormatter.format(currency, model.getOldPrice()));
        mDiscountedProductNewPriceTv.setText(PriceFormatter.format(currency, model.getNewPrice()));
    }
}
