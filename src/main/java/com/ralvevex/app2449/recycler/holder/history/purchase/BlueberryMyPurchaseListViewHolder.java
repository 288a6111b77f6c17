/*
 * Blueberry-styled purchase row. The base class sets the date and status first, then this class
 * writes the id and the total price through format strings, and each of the four statuses gets its
 * own colour resource.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase;

import android.view.View;

import butterknife.BindColor;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.util.PriceFormatter;

public class BlueberryMyPurchaseListViewHolder extends BaseMyPurchaseListViewHolder {

    /**
     * The four colour fields are filled from colour resources by the matching binding class when
     * the holder is created, and the getters below just return them.
     */
    @BindColor(R.color.purchase_status_new)
    int mPurchaseStatusNewColor;

    @BindColor(R.color.purchase_status_in_progress)
    int mPurchaseStatusInProgressColor;

    @BindColor(R.color.purchase_status_delivered)
    int mPurchaseStatusDeliveredColor;

    @BindColor(R.color.purchase_status_returned)
    int mPurchaseStatusReturnedColor;

    public BlueberryMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void bind(PurchaseModel purchase) {
        // Runs first so the date and status are set before the id and price; overrides have to
        // keep this call because the base method is marked CallSuper.
        super.bind(purchase);
        // The id is turned into a string and placed in the ID format string, and the price is
        // formatted by PriceFormatter with the purchase's own currency before it goes into the
        // Blueberry total-price string.
        mPurchaseIdTv.setText(mPurchaseIdTv.getContext().getString(R.string.ID, String.valueOf(purchase.id())));
        mPriceView.setText(mPriceView.getContext().getString(R.string.PURCHASE_TOTAL_PRICE_BLUEBERRY, PriceFormatter.format(purchase.currency(), purchase.price())));
    }

    @Override
    protected int getStatusNewColor() { return mPurchaseStatusNewColor; }

    @Override
    protected int getStatusInProgressColor() { return mPurchaseStatusInProgressColor; }

    @Override
    protected int getStatusDeliveredColor() { return mPurchaseStatusDeliveredColor; }

    @Override
    protected int getStatusReturnedColor() { return mPurchaseStatusReturnedColor; }
}
