/*
 * Binds a list of purchased sub-products to rows. The list and controller are fixed in the
 * constructor, and there is no method to replace the list. Each holder is inflated from a fixed
 * layout with the controller, and binding passes the sub-product at that position.
 */
package com.ralvevex.app2449.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.ShopSubProductModel;
import com.ralvevex.app2449.recycler.holder.shop.PurchasedSubProductViewHolder;

import java.util.List;

public class PurchasedSubProductAdapter extends RecyclerView.Adapter<PurchasedSubProductViewHolder> {

    private final List<ShopSubProductModel> mSubProducts;
    private final MenuController mMenuController;

    public PurchasedSubProductAdapter(List<ShopSubProductModel> subProducts, MenuController menuController) {
        // The list is stored as the given reference, not copied, so any later change by the caller
        // changes what this adapter reports. It must not be null, since getItemCount calls size on
        // it.
        mSubProducts = subProducts;
        mMenuController = menuController;
    }

    @Override
    public PurchasedSubProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchased_sub_product, parent, false);
        return new PurchasedSubProductViewHolder(itemView, mMenuController);
    }

    @Override
    public void onBindViewHolder(PurchasedSubProductViewHolder holder, int position) {
        // Reads straight from the caller's list, so binds show its current contents at bind time.
        holder.bind(mSubProducts.get(position));
    }

    @Override
    public int getItemCount() {
        return mSubProducts.size();
    }
}
