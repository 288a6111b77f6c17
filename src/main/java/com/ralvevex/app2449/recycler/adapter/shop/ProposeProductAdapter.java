/*
 * Lists additional products in a RecyclerView. addAll replaces the adapter's own list and
 * refreshes every row. Each holder is inflated from a fixed layout and given the controller once,
 * at creation, and binding passes only the product at that position.
 */
package com.ralvevex.app2449.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.productdetails.AdditionalProduct;
import com.ralvevex.app2449.recycler.holder.shop.ProposeProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProposeProductAdapter extends RecyclerView.Adapter<ProposeProductViewHolder>  {

    private final MenuController mMenuController;
    /**
     * Final and owned here, so the list object never changes; only its contents are replaced
     * through addAll.
     */
    private final List<AdditionalProduct> mProducts;

    public ProposeProductAdapter(MenuController menuController) {
        mMenuController = menuController;
        mProducts = new ArrayList<>();
    }

    /**
     * Clear-then-add: an empty input list leaves zero rows, and getItemCount then returns 0.
     */
    public void addAll(List<AdditionalProduct> list) {
        mProducts.clear();
        mProducts.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ProposeProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_propose, parent, false);
        // The controller is given at holder creation, so a recycled holder keeps the same
        // controller across binds.
        return new ProposeProductViewHolder(viewItem, mMenuController);
    }

    @Override
    public void onBindViewHolder(ProposeProductViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which reads the same
        // list.
        AdditionalProduct product = mProducts.get(position);
        holder.bind(product);
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }
}
