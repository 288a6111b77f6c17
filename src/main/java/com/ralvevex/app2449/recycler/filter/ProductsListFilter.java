/*
 * Filters a product list by a case-insensitive substring match on each name and gives the matches
 * to a listener. performFiltering refills one shared result list on each pass. publishResults
 * hands that same list, not the FilterResults it receives, to the listener. Because the list is
 * reused, a listener that keeps the reference will see it cleared and refilled by the next pass.
 */
package com.ralvevex.app2449.recycler.filter;

import android.widget.Filter;

import com.ralvevex.app2449.model.shop.productdetails.ProductModel;

import java.util.ArrayList;
import java.util.List;

public class ProductsListFilter extends Filter {

    /**
     * Held by reference, not copied here, so changes the caller makes to this list show up in the
     * next filter pass.
     */
    private final List<ProductModel> mProductsList;
    private final List<ProductModel> mFilteredProductsList;
    private OnFilterResultListener mOnFilterResultListener;

    public ProductsListFilter(List<ProductModel> productsList, OnFilterResultListener onFilterResultListener) {
        mProductsList = productsList;
        mFilteredProductsList = new ArrayList<>();
        mOnFilterResultListener = onFilterResultListener;
    }

    @Override
    protected FilterResults performFiltering(CharSequence filterText) {
        // Cleared first so matches from an earlier pass do not pile up in the reused list.
        mFilteredProductsList.clear();

        FilterResults results = new FilterResults();
        // An empty or blank filterText matches every product, since any name contains the empty
        // string; e.g. "  " trims to "" and all names pass.
        for (ProductModel product : mProductsList) {
            // Both the product name and filterText are lowercased and trimmed, so the match is
            // case insensitive.
            if (product.getName().toLowerCase().trim().contains(filterText.toString().toLowerCase().trim())) {
                mFilteredProductsList.add(product);
            }
        }

        results.values = mFilteredProductsList;
        results.count = mFilteredProductsList.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (mOnFilterResultListener != null) {
            // Passes the shared field rather than filterResults.values; both refer to the same
            // list filled by performFiltering.
            mOnFilterResultListener.onFilterResult(mFilteredProductsList);
        }
    }

    public interface OnFilterResultListener {
        void onFilterResult(List<ProductModel> products);
    }
}
