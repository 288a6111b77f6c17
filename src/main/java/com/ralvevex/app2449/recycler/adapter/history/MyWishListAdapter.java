/*
 * Lists wish-list entries for a RecyclerView, with holders built by the main template taken from
 * the menu controller. Entries can be replaced, appended or removed one at a time, and each change
 * notifies the adapter.
 */
package com.ralvevex.app2449.recycler.adapter.history;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.WishModel;
import com.ralvevex.app2449.recycler.holder.history.wish.BaseMyWishListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyWishListAdapter extends RecyclerView.Adapter<BaseMyWishListViewHolder> {
    private final MenuController mMenuController;
    private final List<WishModel> mWishes = new ArrayList<>();

    public MyWishListAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public BaseMyWishListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mMenuController.getMainTemplate().createMyWishListAdapterViewHolder(parent, mMenuController);
    }

    @Override
    public void onBindViewHolder(BaseMyWishListViewHolder holder, int position) {
        holder.bind(mWishes.get(position));
    }

    @Override
    public int getItemCount() {
        return mWishes.size();
    }

    /**
     * The entry is found with indexOf, so by equals; an entry not in the list is ignored,
     * otherwise only its position is removed.
     */
    public void deleteProductFromWishList(WishModel wishModel) {
        int pos = mWishes.indexOf(wishModel);
        if (pos != -1) {
            mWishes.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * Clears first so that repeated calls don't duplicate rows.
     */
    public void setWishList(List<WishModel> data) {
        mWishes.clear();
        mWishes.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds after the existing entries without clearing them; setWishList replaces them instead.
     */
    public void updateWishList(List<WishModel> data) {
        mWishes.addAll(data);
        notifyDataSetChanged();
    }
}
