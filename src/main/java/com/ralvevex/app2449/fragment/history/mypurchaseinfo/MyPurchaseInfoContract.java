/*
 * Pairs the purchase detail screen with its presenter. The presenter is asked for one purchase by
 * id and answers the view either with the loaded model or with an error message resource plus the
 * server's response text.
 */
package com.ralvevex.app2449.fragment.history.mypurchaseinfo;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;

public interface MyPurchaseInfoContract {
    
    interface View extends OnDrawerOptionEnabled {
        void onPurchaseReceived(PurchaseModel purchase);
        void showErrorToast(@StringRes Integer messageResId, String messageResponse);
    }
    
    abstract class Presenter extends BasePresenter {
        abstract void requestPurchaseProduct(int id);
    }
}
