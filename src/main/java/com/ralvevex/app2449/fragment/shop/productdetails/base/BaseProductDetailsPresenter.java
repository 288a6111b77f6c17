/*
 * Presents a product's details to its view. Each request goes through the RequestManager taken
 * from the MenuController and is handed to addSubscription. Product info reaches the view through
 * onProductInfoReceived, and any failure goes to showErrorToast. Adding to and removing from the
 * wish list share one kind of subscriber: success only logs, so the button keeps whatever state
 * the view already shows, and a failure calls toggleWishListButton to switch it back.
 */
package com.ralvevex.app2449.fragment.shop.productdetails.base;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.shop.ProductIdModel;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.util.ProductDimensionsHelper;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * Loads the product and changes its wish-list state; a failed wish-list change shows the error
 * and flips the button back.
 */
public class BaseProductDetailsPresenter extends BaseProductDetailsContract.Presenter {

    private final BaseProductDetailsContract.View mView;
    private final RequestManager mRequestManager;

    public BaseProductDetailsPresenter(BaseProductDetailsContract.View view, MenuController menuController) {
        mView = view;
        // Read once, so the presenter keeps this request manager for its whole life.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestProductInfo(int id) {
        Timber.d("requestProductInfo " + id);
        addSubscription(mRequestManager.getProductInfo(id, new ResponseSubscriber<ProductModel>() {
            @Override
            public void onSuccess(ProductModel product) {
                mView.onProductInfoReceived(product);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String message) {
                Timber.e("requestProductInfo, onError");
                mView.showErrorToast(errorId, message);
            }
        }));
    }

    @Override
    public void requestAddToWishList(int id) {
        // Adding sends the id wrapped in a ProductIdModel body, while removal passes the bare id.
        addSubscription(mRequestManager.addProductToWishlist(new ProductIdModel(id), getWishListSubscriber()));
    }

    @Override
    public void requestRemoveFromWishList(int id) {
        addSubscription(mRequestManager.deleteProductFromWishlist(id, getWishListSubscriber()));
    }

    private ResponseSubscriber<ResponseBody> getWishListSubscriber() {
        // A fresh subscriber for each request, so two wish-list calls in flight don't share one
        // object.
        return new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                Timber.d("wish list, onSuccess");
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String message) {
                Timber.e("wish list, onError");
                mView.showErrorToast(errorId, message);
                mView.toggleWishListButton();
            }
        };
    }

    /**
     * One picker per option name of the product's dimensions, nothing selected yet.
     */
    @Override
    public void getDimensions(ProductModel productInfo) {
        // No network call here: the models go straight to the view, so there is nothing to add as
        // a subscription.
        mView.onGetDimensionsSuccess(ProductDimensionsHelper.getDimensionsModels(productInfo, new ArrayList<>()));
    }
}
