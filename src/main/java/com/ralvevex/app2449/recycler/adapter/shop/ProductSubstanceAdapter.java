/*
 * Shows filterable products with the fixed substance row layout. FilteredProductsListAdapter keeps
 * the list and filter, and this class only adds view creation and binding. Each holder receives
 * the controller passed at construction, and rows are read through the base class lookup by
 * position.
 */
package com.ralvevex.app2449.recycler.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.recycler.filter.ProductsListFilter;
import com.ralvevex.app2449.recycler.holder.shop.ProductSubstanceViewHolder;

public class ProductSubstanceAdapter extends FilteredProductsListAdapter<ProductSubstanceViewHolder> {

    private MenuController mMenuController;

    public ProductSubstanceAdapter(MenuController controller,
                                   ProductsListFilter.OnFilterResultListener filterResultListener) {
        super(filterResultListener);
        mMenuController = controller;
    }

    @Override
    public ProductSubstanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The fixed item_product_substance layout is used for every row, whatever the view type.
        View listItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_substance, parent, false);
        return new ProductSubstanceViewHolder(listItemView, mMenuController);
    }

    @Override
    public void onBindViewHolder(ProductSubstanceViewHolder holder, int position) {
        // The holder gets only the product; the controller was already handed over at creation.
        holder.bind(getProductByPosition(position));
    }

}
