/*
 * Feeds a RecyclerView with discounted products. addAll swaps in a new list, onCreateViewHolder
 * inflates the row layout chosen by the controller's shop template, and onBindViewHolder hands
 * each model and the controller's currency to its holder. The adapter owns its own list, so later
 * changes to a caller's list reach it only through another addAll.
 */
package com.ralvevex.app2449.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.coupon.DiscountedProductModel;
import com.ralvevex.app2449.recycler.holder.shop.ItemDiscountedProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscountedProductRecyclerAdapter extends RecyclerView.Adapter<ItemDiscountedProductViewHolder>{

    private final List<DiscountedProductModel> mProductModels;
    private MenuController mMenuController;

    public DiscountedProductRecyclerAdapter(MenuController menuController) {
        mProductModels = new ArrayList<>();
        mMenuController = menuController;
    }

    /**
     * Replaces rather than appends: calling this twice with the same two-item list leaves two
     * rows, not four. notifyDataSetChanged then redraws every row, since no finer change is known.
     */
    public void addAll(List<DiscountedProductModel> models) {
        mProductModels.clear();
        mProductModels.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public ItemDiscountedProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout id is asked of the template each time a holder is created, and attachToRoot
        // is false so that RecyclerView adds the view itself.
        View productView = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getShopTemplate().getDiscountedProductItemLayoutId(), parent, false);
        ItemDiscountedProductViewHolder viewHolder = new ItemDiscountedProductViewHolder(productView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemDiscountedProductViewHolder holder, int position) {
        DiscountedProductModel product = mProductModels.get(position);
        // The currency is read on every bind, so a rebind after notifyDataSetChanged shows the
        // controller's current currency.
        holder.bind(product, mMenuController.getCurrency());
    }

    @Override
    public int getItemCount() {
        return mProductModels.size();
    }

}
