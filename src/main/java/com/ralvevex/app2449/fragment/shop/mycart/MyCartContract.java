/*
 * Pairs the cart view, which shows errors and undoes wish toggles, with a presenter that sends
 * wish-list add and remove requests by product id.
 */
package com.ralvevex.app2449.fragment.shop.mycart;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.recycler.OnUpdateListener;

interface MyCartContract {

    interface View extends OnUpdateListener, OnDrawerOptionEnabled {
        void showErrorToast(@StringRes Integer errorResId, String error);
        void toggleWishListButton(int productId);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestAddToWishList(int productId);
        abstract void requestRemoveFromWishList(int productId);
    }
}
