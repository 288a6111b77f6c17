/*
 * Lists the products of one purchase. Unlike its neighbours, it lets the main template build each
 * holder, so both the layout and the concrete holder subclass depend on the active template.
 * Binding hands the PurchaseAppProduct at each position to the holder's bindModel.
 */
package com.ralvevex.app2449.recycler.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.PurchaseAppProduct;
import com.ralvevex.app2449.recycler.holder.history.purchase.purchaseinfoproduct.BaseMyPurchaseInfoProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyPurchaseInfoProductAdapter
        extends RecyclerView.Adapter<BaseMyPurchaseInfoProductViewHolder> {

    private final List<PurchaseAppProduct> mModelList = new ArrayList<>();
    private final MenuController mMenuController;

    public MyPurchaseInfoProductAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    /**
     * Refills the final list in place and rebinds all rows. An empty input shows nothing, and a
     * null input throws.
     */
    public void setModelList(List<PurchaseAppProduct> products) {
        mModelList.clear();
        mModelList.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public BaseMyPurchaseInfoProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not passed on, so the template returns one holder kind for all rows.
        return mMenuController.getMainTemplate()
                .createMyPurchaseInfoProductAdapterViewHolder(parent, mMenuController);
    }

    @Override
    public void onBindViewHolder(BaseMyPurchaseInfoProductViewHolder holder, int position) {
        holder.bindModel(mModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }
}
