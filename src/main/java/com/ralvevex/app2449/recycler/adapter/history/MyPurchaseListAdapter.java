/*
 * Lists purchases for a RecyclerView, with holders built by the main template from the menu
 * controller. setPurchases replaces the list and reverses it, updatePurchases appends to it, and
 * deletePurchase removes one row by purchase id.
 */
package com.ralvevex.app2449.recycler.adapter.history;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.recycler.holder.history.purchase.purchaselist.BaseMyPurchaseListViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyPurchaseListAdapter extends RecyclerView.Adapter<BaseMyPurchaseListViewHolder> {
    private final MenuController mMenuController;
    private final List<PurchaseModel> mPurchases = new ArrayList<>();

    public MyPurchaseListAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public BaseMyPurchaseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mMenuController.getMainTemplate().createPurchaseListAdapterViewHolder(parent, mMenuController);
    }

    @Override
    public void onBindViewHolder(BaseMyPurchaseListViewHolder holder, int position) {
        holder.bind(mPurchases.get(position));
    }

    @Override
    public int getItemCount() {
        return mPurchases.size();
    }

    /**
     * Stops at the first purchase with that id and notifies its index i; an id that is not present
     * changes nothing.
     */
    public void deletePurchase(int purchaseId) {
        for (int i = 0; i < mPurchases.size(); i++) {
            PurchaseModel purchase = mPurchases.get(i);
            if (purchase.id() == purchaseId) {
                mPurchases.remove(purchase);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Reversed after copying, so input [A,B,C] shows as C, B, A.
     */
    public void setPurchases(List<PurchaseModel> purchases) {
        mPurchases.clear();
        mPurchases.addAll(purchases);
        Collections.reverse(mPurchases);
        notifyDataSetChanged();
    }

    /**
     * Appended entries keep their given order and go after the reversed ones, e.g. [C,B,A] plus
     * [D,E] gives [C,B,A,D,E].
     */
    public void updatePurchases(List<PurchaseModel> updatedPurchases) {
        mPurchases.addAll(updatedPurchases);
        notifyDataSetChanged();
    }
}
