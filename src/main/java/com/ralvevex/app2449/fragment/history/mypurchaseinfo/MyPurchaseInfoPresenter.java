/*
 * Loads a single purchase by id and forwards the result to the view: the model on success, or a
 * message id and response text on failure. The request manager comes from the menu controller
 * passed at construction.
 */
package com.ralvevex.app2449.fragment.history.mypurchaseinfo;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;

import timber.log.Timber;

public class MyPurchaseInfoPresenter extends MyPurchaseInfoContract.Presenter {
    
    private final MyPurchaseInfoContract.View mView;
    private final RequestManager mRequestManager;
    
    MyPurchaseInfoPresenter(MyPurchaseInfoContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }
    
    @Override 
    void requestPurchaseProduct(int id) {
        Timber.d("requestPurchaseProduct");
        // The request is handed to addSubscription from the base presenter rather than left
        // unreferenced. Both callbacks report to the view held since construction.
        addSubscription(mRequestManager.getMyPurchaseProduct(id, new ResponseSubscriber<PurchaseModel>() {
            
            @Override
            public void onSuccess(PurchaseModel purchase) {
                Timber.d("requestPurchaseProduct, success");
                mView.onPurchaseReceived(purchase);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer messageResId, 
                    String messageResponse) {
                Timber.e("requestPurchaseProduct, error");
                mView.showErrorToast(messageResId, messageResponse);
            }
        }));
    }
}
