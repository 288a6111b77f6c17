/*
 * Defines the two sides of the wish list screen. The View extends OnRefreshListener, so whatever
 * implements it also handles pull to refresh. The Presenter is an abstract BasePresenter whose
 * request methods are package-private, so only classes in this package can call them.
 */
package com.ralvevex.app2449.fragment.history.mywishlist;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.history.WishModel;

public interface MyWishListContract {

    interface View extends SwipeRefreshLayout.OnRefreshListener {
        void showErrorToast(@StringRes Integer errorType, String errorMessage);
        void onProductRemovedFromWishList(WishModel deletedWish);
        void onWishListPaginationInfoRequestSuccess(PaginationResponse<WishModel> response, boolean isPagination);
    }
    
    abstract class Presenter extends BasePresenter {
        abstract void requestDeleteFromWishList(WishModel wishModel);
        abstract void requestWishesPaginationInfo(boolean isPagination);
    }
}
