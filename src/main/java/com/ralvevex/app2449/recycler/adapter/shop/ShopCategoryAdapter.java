/*
 * Shows shop categories using a row layout chosen by whoever builds the adapter. addAll replaces
 * the adapter's own list and refreshes every row, and isEmpty lets callers check whether any
 * category is shown. Each holder is inflated from that layout and given the controller, then bound
 * to the category at its position.
 */
package com.ralvevex.app2449.recycler.adapter.shop;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.recycler.holder.shop.ShopCategoryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryViewHolder> {

    /**
     * Taken from the constructor, so the same adapter class can draw categories with different row
     * layouts; it must be a layout resource.
     */
    private final int mItemLayoutId;
    private final MenuController mMenuController;
    private final List<ShopCategoryModel> mList;

    public ShopCategoryAdapter(@LayoutRes int itemLayoutId, MenuController menuController) {
        mList = new ArrayList<>();
        mItemLayoutId = itemLayoutId;
        mMenuController = menuController;
    }

    /**
     * Replaces the contents, so repeated calls do not pile up duplicate rows; the whole list is
     * redrawn afterwards.
     */
    public void addAll(List<ShopCategoryModel> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Reflects the adapter's own copy of the last list given to addAll, and is true before any
     * addAll call.
     */
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @Override
    public ShopCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the constructor-given layout without attaching it, since RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
        return new ShopCategoryViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(ShopCategoryViewHolder viewHolder, int position) {
        viewHolder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
