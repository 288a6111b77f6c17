/*
 * Blueberry product row that adds nothing to the base class, so it shows the image, name, price,
 * quantity and components exactly as the base does.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase.purchaseinfoproduct;

import android.view.View;

import com.ralvevex.app2449.activity.menu.MenuController;

public class BlueberryMyPurchaseInfoProductViewHolder extends BaseMyPurchaseInfoProductViewHolder {

    public BlueberryMyPurchaseInfoProductViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }
}
