/*
 * Lists the components of a cart product in a RecyclerView. Each row inflates the ingredient cart
 * layout named by the current shop template and is wrapped in an IngredientCartViewHolder, which
 * receives the MenuController and a removal-event builder; binding passes the component at that
 * position.
 */
package com.ralvevex.app2449.recycler.adapter.shop.cart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.shop.CartComponentRemovedEvent;
import com.ralvevex.app2449.model.shop.productdetails.Component;
import com.ralvevex.app2449.recycler.holder.shop.ingredients.IngredientCartViewHolder;

import java.util.List;

public class CartSubProductAdapter extends RecyclerView.Adapter<IngredientCartViewHolder> {

    private final List<Component> mComponents;
    private final MenuController mMenuController;
    /**
     * One builder instance is handed to every holder this adapter creates, so anything set on it
     * is seen by all rows.
     */
    private final CartComponentRemovedEvent.Builder mCartSubProductRemovedBuilder;

    public CartSubProductAdapter(List<Component> orderComponents,
                                 MenuController menuController,
                                 CartComponentRemovedEvent.Builder cartSubProductRemovedBuilder) {

        mComponents = orderComponents;
        mMenuController = menuController;
        mCartSubProductRemovedBuilder = cartSubProductRemovedBuilder;
    }

    @Override
    public IngredientCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getShopTemplate().getIngredientCartItemLayoutId(), parent, false);
        return new IngredientCartViewHolder(view, mMenuController,
                mCartSubProductRemovedBuilder);
    }

    @Override
    public void onBindViewHolder(IngredientCartViewHolder holder, int position) {
        Component component = mComponents.get(position);
        holder.bind(component);
    }

    @Override
    public int getItemCount() {
        return mComponents.size();
    }


}
