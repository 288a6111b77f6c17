/*
 * Defines the contract between the product list screen and its presenter. The presenter issues
 * category, pagination and wishlist requests. The view receives first-page or next-page products,
 * error texts and wishlist button toggles. Through the interfaces it extends, the view also takes
 * refresh, search-text and filter-result callbacks.
 */
package com.ralvevex.app2449.fragment.shop.productlist;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.shop.CategoryProductsModel;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.recycler.filter.ProductsListFilter;
import com.ralvevex.app2449.view.AnimatedSearchView;

interface ProductListContract {

    abstract class Presenter extends BasePresenter {

        /**
         * lastID may be null, and the pagination flag selects which view callback gets the result.
         */
        abstract void requestProductsListByCategory(int categoryCode, Integer lastID, boolean pagination);
        abstract void requestAddToWishList(ProductModel productModel);
        abstract void requestRemoveFromWishList(ProductModel productModel);
    }

    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener, AnimatedSearchView.OnSearchTextChangeListener,
            ProductsListFilter.OnFilterResultListener {

        void onProductsReceived(CategoryProductsModel categoryProducts);
        void onGetPaginationProducts(CategoryProductsModel categoryProducts);
        void onErrorReceived(Integer errorTitle, String errorText);
        void toggleWishListButton(ProductModel productModel);
    }
}
