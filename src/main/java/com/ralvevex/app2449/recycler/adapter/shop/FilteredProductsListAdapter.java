/*
 * Abstract base for product lists that can be filtered by text. Subclasses supply view creation
 * and read rows through getProductByPosition, while this class owns the list and its size. The
 * filter is built around the same list object that addAll and updateList change in place, so the
 * filter sees those changes. filterList passes the query on, and results go to the listener given
 * at construction.
 */
package com.ralvevex.app2449.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;

import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.recycler.filter.ProductsListFilter;
import com.ralvevex.app2449.util.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class FilteredProductsListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final ProductsListFilter mFilter;
    private List<ProductModel> mProducts;

    public FilteredProductsListAdapter(ProductsListFilter.OnFilterResultListener filterResultListener) {
        mProducts = new ArrayList<>();
        // mProducts must be created before this line, because the filter is handed this exact list
        // object.
        mFilter = new ProductsListFilter(mProducts, filterResultListener);
    }

    public void addAll(List<ProductModel> list) {
        mProducts.clear();
        mProducts.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, unlike addAll; for example, 10 rows plus a page of 5 gives 15
     * rows.
     */
    public void updateList(List<ProductModel> list) {
        mProducts.addAll(list);
        notifyDataSetChanged();
    }

    public List<ProductModel> getProducts() {
        return mProducts;
    }

    public boolean isListEmpty() {
        return Utils.isEmpty(mProducts);
    }

    public void setList(List<ProductModel> products) {
        mProducts = products;
    }

    public void filterList(String filterValue) {
        mFilter.filter(filterValue);
    }

    /**
     * Package-private, so only adapters in this package read rows. position must lie in
     * 0..getItemCount()-1, or List.get throws.
     */
    ProductModel getProductByPosition(int position) {
        return mProducts.get(position);
    }

    /**
     * Final, so every subclass reports the size of the same list it binds from.
     */
    @Override
    public final int getItemCount() {
        return mProducts.size();
    }

    public boolean isEmpty() {
        return Utils.isEmpty(mProducts);
    }
}
