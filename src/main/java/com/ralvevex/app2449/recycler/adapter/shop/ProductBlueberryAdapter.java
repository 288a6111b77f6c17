/*
 * Shows filterable products with the fixed blueberry row layout. It only adds view creation and
 * binding, and FilteredProductsListAdapter keeps the list and filter. The controller given to the
 * constructor goes to each new holder, and binding reads the row through the base class lookup by
 * position.
 */
package com.ralvevex.app2449.recycler.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.recycler.filter.ProductsListFilter;
import com.ralvevex.app2449.recycler.holder.shop.ProductBlueberryViewHolder;

public class ProductBlueberryAdapter extends FilteredProductsListAdapter<ProductBlueberryViewHolder> {

    private MenuController mMenuController;

    public ProductBlueberryAdapter(MenuController controller,
                                   ProductsListFilter.OnFilterResultListener filterResultListener) {
        super(filterResultListener);
        mMenuController = controller;
    }

    @Override
    public ProductBlueberryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is a fixed resource here, not one taken from the shop template.
        View listItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_blueberry, parent, false);
        return new ProductBlueberryViewHolder(listItemView, mMenuController);
    }

    @Override
    public void onBindViewHolder(ProductBlueberryViewHolder holder, int position) {
        // The position maps straight to the base list, so each bind reflects whatever that list
        // holds now.
        holder.bind(getProductByPosition(position));
    }
}
