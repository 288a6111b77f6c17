/*
 * Lists the ingredients of a purchased product, using PurchaseAppProduct as the item type. Rows
 * are inflated from a layout id taken from the main template, and each holder gets the menu
 * controller. setModelList replaces the contents and forces a full refresh, after which binding
 * reads by position.
 */
package com.ralvevex.app2449.recycler.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.PurchaseAppProduct;
import com.ralvevex.app2449.recycler.holder.profile.MyPurchaseInfoIngredientViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyPurchaseInfoIngredientAdapter extends RecyclerView.Adapter<MyPurchaseInfoIngredientViewHolder> {

    private final MenuController mMenuController;
    private final List<PurchaseAppProduct> mModelList = new ArrayList<>();

    public MyPurchaseInfoIngredientAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public MyPurchaseInfoIngredientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same template layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getMainTemplate().getPurchaseInfoProductIngredientLayoutId(),
                        parent, false);
        return new MyPurchaseInfoIngredientViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(MyPurchaseInfoIngredientViewHolder holder, int position) {
        holder.bindModel(mModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    /**
     * Copies the ingredients into the adapter's own list before redrawing, so later changes to the
     * caller's list do not show. A null argument throws, and an empty one clears all rows.
     */
    public void setModelList(List<PurchaseAppProduct> ingredients) {
        mModelList.clear();
        mModelList.addAll(ingredients);
        notifyDataSetChanged();
    }
}
