/*
 * Substance-styled purchase row. After the base bind sets the date and status, it shows the bare
 * id and the formatted price with no surrounding format strings. All four status getters return
 * one colour, so statuses differ only by their text.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase;

import android.view.View;

import butterknife.BindColor;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.util.PriceFormatter;

public class SubstanceMyPurchaseListViewHolder extends BaseMyPurchaseListViewHolder {

    /**
     * The single colour used for every status, filled by the binding class when the holder is
     * created.
     */
    @BindColor(R.color.substance_profile_black_text)
    int mPurchaseStatusColor;

    public SubstanceMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void bind(PurchaseModel purchase) {
        super.bind(purchase);
        // Unlike the Blueberry row, the id appears as a plain number with no label string around
        // it.
        mPurchaseIdTv.setText(String.valueOf(purchase.id()));
        mPriceView.setText(PriceFormatter.format(purchase.currency(), purchase.price()));
    }

    @Override
    protected int getStatusNewColor() { return mPurchaseStatusColor; }

    @Override
    protected int getStatusInProgressColor() { return mPurchaseStatusColor; }

    @Override
    protected int getStatusDeliveredColor() { return mPurchaseStatusColor; }

    @Override
    protected int getStatusReturnedColor() { return mPurchaseStatusColor; }
}
