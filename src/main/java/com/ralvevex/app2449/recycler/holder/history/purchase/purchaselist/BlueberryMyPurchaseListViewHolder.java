/*
 * Purchase row variant that puts the id and the total price into localized format strings. It
 * colors the status text from the hex string the base class picks for each status.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase.purchaselist;

import android.graphics.Color;
import android.view.View;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.util.PriceFormatter;

public class BlueberryMyPurchaseListViewHolder extends BaseMyPurchaseListViewHolder {
    public BlueberryMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void bind(PurchaseModel purchase) {
        super.bind(purchase);

        // The id is turned into a string and passed as the argument of the ID format string.
        mPurchaseIdTv.setText(mPurchaseIdTv.getContext().getString(R.string.ID, String.valueOf(purchase.id())));

        mPriceView.setText(mPriceView.getContext().
                getString(R.string.PURCHASE_TOTAL_PRICE_BLUEBERRY,
                        PriceFormatter.format(purchase.currency(), purchase.price())));
    }

    @Override
    protected void setStatusViewTextColor(String hex) {
        // Color.parseColor turns strings such as "#32a7f1" into a color int. The base class passes
        // only its four literal color strings here.
        mStatusView.setTextColor(Color.parseColor(hex));
    }
}
