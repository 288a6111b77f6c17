/*
 * Lists the components of a single product. addAll replaces the component list, and
 * updateSubProductFreeState sets the same free flag on every held component, passing the
 * controller's currency id, then redraws. Holders are inflated from the shop template's
 * ingredients layout and each receives the parent product and controller, while binding passes the
 * component at its position.
 */
package com.ralvevex.app2449.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.productdetails.Component;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.recycler.holder.shop.SubProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubProductAdapter extends RecyclerView.Adapter<SubProductViewHolder> {

    /**
     * Created once and never reassigned, so addAll and updateState always work on this same list.
     */
    private final List<Component> mComponents = new ArrayList<>();
    /**
     * The parent product is fixed at construction and shared by every holder this adapter creates.
     */
    private final ProductModel mProduct;
    private final MenuController mMenuController;

    public SubProductAdapter(ProductModel product, MenuController menuController) {
        mProduct = product;
        mMenuController = menuController;
    }

    public void addAll(List<Component> components) {
        mComponents.clear();
        mComponents.addAll(components);
        notifyDataSetChanged();
    }

    /**
     * Acts only on the components currently held; those added by a later addAll keep whatever flag
     * they came with.
     */
    public void updateSubProductFreeState(boolean isFree) {
        updateState(isFree);
    }

    private void updateState(boolean isFree) {
        for (Component component : mComponents) {
            // The currency id is looked up once per component, so three components mean three
            // lookups within one update.
            component.setIsFree(isFree, mMenuController.getCurrency().id());
        }
        // A single full refresh after the loop, rather than one per component, since every row may
        // have changed.
        notifyDataSetChanged();
    }

    @Override
    public SubProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View subProductView = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getShopTemplate().productIngredientsItemLayoutId(), parent, false);
        SubProductViewHolder viewHolder = new SubProductViewHolder(subProductView, mProduct, mMenuController);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SubProductViewHolder holder, int position) {
        Component component = mComponents.get(position);
        // The component at the position is passed alone; the product and controller were set on
        // the holder when it was created.
        holder.bind(component);
    }

    @Override
    public int getItemCount() {
        return mComponents.size();
    }

}
