/*
 * Cart row variant that lists the picked dimension's options in a nested list and offers removal
 * through a popup menu on a delete icon. onViewInflated finds the icon, the options list and the
 * divider inside the base constructor. This constructor then builds the popup, anchored on that
 * icon, and one adapter that every bind refills. onViewBind replaces the adapter's options, shows
 * the divider only when components were picked, and gives the counter style 1.
 */
package com.ralvevex.app2449.recycler.holder.shop.cart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.recycler.OnUpdateListener;
import com.ralvevex.app2449.recycler.adapter.shop.cart.SubstanceCartOptionRecyclerAdapter;
import com.ralvevex.app2449.util.Utils;

import java.util.Collections;

public class SubstanceCartViewHolder extends BaseCartViewHolder {

    private RecyclerView mOptionsRecycler;
    private SubstanceCartOptionRecyclerAdapter mAdapter;
    private ImageView mDeleteOptionIv;
    private PopupMenu mPopupMenu;
    private View mDivider;

    /**
     * Returns true for every item, which marks the click as handled; only the delete item removes
     * the product.
     */
    private PopupMenu.OnMenuItemClickListener mOnMenuItemClickListener = item -> {
        if (item.getItemId() == R.id.delete_product_item) {
            onRemoveFromCartClicked();
        }
        return true;
    };

    public SubstanceCartViewHolder(View itemView, MenuController menuController, OnUpdateListener onUpdateListener) {
        super(itemView, menuController, onUpdateListener);

        // mDeleteOptionIv is already set here because the base constructor ran onViewInflated. The
        // popup is built once and reused for every product this holder shows.
        mPopupMenu = new PopupMenu(itemView.getContext(), mDeleteOptionIv);
        mPopupMenu.getMenuInflater().inflate(R.menu.menu_delete_product, mPopupMenu.getMenu());
        mPopupMenu.setOnMenuItemClickListener(mOnMenuItemClickListener);

        // One adapter per holder, refilled in onViewBind. The base class's components list instead
        // gets a new adapter on each bind.
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mOptionsRecycler.getContext());
        mAdapter = new SubstanceCartOptionRecyclerAdapter();
        mOptionsRecycler.setLayoutManager(layoutManager);
        mOptionsRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void onViewBind() {
        // Set again on every bind; the popup's delete item removes whichever product is bound at
        // the time of the click.
        mDeleteOptionIv.setOnClickListener(view -> mPopupMenu.show());

        if (mProduct.pickedDimension() != null) {
            // addAll runs on every bind and replaces the options. With no picked dimension the
            // options are emptied, so a recycled row drops the previous product's.
            mAdapter.addAll(mProduct.pickedDimension().getOptions());
        } else {
            mAdapter.addAll(Collections.emptyList());
        }

        // The divider shows only when the product has picked components, matching the component
        // list that the base class shows or hides.
        if (Utils.isEmpty(mProduct.getPickedComponents())) {
            mDivider.setVisibility(View.GONE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
        }

        mCounterHorizontalView.setStyle(1);
    }

    @Override
    protected void onViewInflated(View view) {
        mDeleteOptionIv = (ImageView) view.findViewById(R.id.delete_option_iv);
        mOptionsRecycler = (RecyclerView) view.findViewById(R.id.options_recycler_view);
        mDivider = view.findViewById(R.id.divider);
    }
}
