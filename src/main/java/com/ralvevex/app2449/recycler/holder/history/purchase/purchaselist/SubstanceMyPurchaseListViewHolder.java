/*
 * Purchase row variant that shows the plain id and the formatted price with no surrounding text,
 * and leaves the status text in its layout's color.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase.purchaselist;

import android.view.View;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.util.PriceFormatter;

public class SubstanceMyPurchaseListViewHolder extends BaseMyPurchaseListViewHolder {
    public SubstanceMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void bind(PurchaseModel purchase) {
        super.bind(purchase);
        mPurchaseIdTv.setText(String.valueOf(purchase.id()));
        mPriceView.setText(PriceFormatter.format(purchase.currency(), purchase.price()));
    }

    @Override
    protected void setStatusViewTextColor(String hex) {
    }
}
