/*
 * Sends wish-list add and remove requests through the request manager taken from the menu
 * controller, and registers each with addSubscription. Success only logs, because the view has
 * already flipped the flag. On error the view shows a toast and flips the flag back, keeping the
 * screen in line with the server.
 */
package com.ralvevex.app2449.fragment.shop.mycart;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.shop.ProductIdModel;

import okhttp3.ResponseBody;

import timber.log.Timber;

class MyCartPresenter extends MyCartContract.Presenter {
    private final MyCartContract.View mView;
    private final RequestManager mRequestManager;

    MyCartPresenter(MyCartContract.View view, MenuController menuController) {
        mView = view;
        // Fetched once at construction and used for every request.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestAddToWishList(final int productId) {
        // Adding sends the id wrapped in a model, while removal passes the raw id.
        ProductIdModel productIdModel = new ProductIdModel(productId);
        addSubscription(mRequestManager.addProductToWishlist(productIdModel, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                Timber.d("toggleProductInWithList, onSuccess");
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer errorResId, String error) {
                Timber.e("toggleProductInWishList, onError");
                mView.showErrorToast(errorResId, error);
                // Undoes the flip the fragment made before sending the request.
                mView.toggleWishListButton(productId);
            }
        }));
    }

    @Override
    public void requestRemoveFromWishList(final int productId) {
        addSubscription(mRequestManager.deleteProductFromWishlist(productId, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                Timber.d("requestDeleteFromWishList, onSuccess");
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer errorResId, String error) {
                Timber.e("requestDeleteFromWishList, onError");
                mView.showErrorToast(errorResId, error);
                // Same undo as for a failed add.
                mView.toggleWishListButton(productId);
            }
        }));
    }
}
