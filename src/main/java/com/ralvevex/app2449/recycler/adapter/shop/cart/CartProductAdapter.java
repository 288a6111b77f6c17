/*
 * Shows a cart's products in a RecyclerView, one row per ProductModel. Row holders come from the
 * current shop template reached through the MenuController, each receiving the shared update
 * listener, and binding hands the product at that position to its holder.
 */
package com.ralvevex.app2449.recycler.adapter.shop.cart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.recycler.OnUpdateListener;
import com.ralvevex.app2449.recycler.holder.shop.cart.BaseCartViewHolder;

import java.util.List;

public class CartProductAdapter extends RecyclerView.Adapter<BaseCartViewHolder> {

    /**
     * The caller's list is stored as given, not copied, so its size and order are what the
     * RecyclerView sees and the caller must notify after changing it.
     */
    private final List<ProductModel> mList;
    private final MenuController mMenuController;
    private final OnUpdateListener mOnUpdateListener;

    public CartProductAdapter(List<ProductModel> list,
                              MenuController menuController,
                              OnUpdateListener onUpdateListener) {
        mList = list;
        mMenuController = menuController;
        mOnUpdateListener = onUpdateListener;
    }

    @Override
    public BaseCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only one view type is used, so every row's holder is built the same way by the template
        // and the adapter never picks a layout itself.
        return mMenuController.getShopTemplate().getCartViewHolder(inflater, parent,
                mMenuController, mOnUpdateListener);
    }

    @Override
    public void onBindViewHolder(BaseCartViewHolder holder, int position) {
        ProductModel product = mList.get(position);
        holder.bind(product);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
