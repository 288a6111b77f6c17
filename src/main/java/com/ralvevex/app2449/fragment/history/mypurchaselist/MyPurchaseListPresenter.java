/*
 * Fetches the purchase history a page at a time and deletes single purchases, using the request
 * manager from the menu controller and reporting each result to the view. Paging is cursor-based:
 * mLastId holds the id of the last purchase received and is sent with each continued request,
 * while a fresh request sends null.
 */
package com.ralvevex.app2449.fragment.history.mypurchaselist;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.util.Utils;

import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class MyPurchaseListPresenter extends MyPurchaseListContract.Presenter {
    
    private final MyPurchaseListContract.View mView;
    private final RequestManager mRequestManager;
    
    /**
     * Null until a non-empty page arrives, and reset by any non-paginated request. An empty page
     * leaves it unchanged.
     */
    private Integer mLastId;

    MyPurchaseListPresenter(MyPurchaseListContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestDeletePurchase(int id) {
        Timber.d("requestDeletePurchase");
        addSubscription(mRequestManager.deletePurchase(id, new ResponseSubscriber<ResponseBody>() {
            
            @Override
            public void onSuccess(ResponseBody response) {
                // The reported id is the one captured from the request, not anything read from the
                // response body.
                mView.onPurchaseDeleted(id);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer messageResId, String messageResponse) {
                mView.showErrorToast(messageResId, messageResponse);
            }
        }));
    }

    @Override
    void requestMyPurchasesPaginationInfo(boolean isPagination) {
        Timber.d("requestMyPurchasesPaginationInfo");
        // Example: after a page ending with id 42, a pagination call sends 42. A refresh resets
        // the cursor to null and asks for the first page again.
        mLastId = isPagination ? mLastId : null;
        addSubscription(mRequestManager.getMyPurchaseProductsPaginationInfo(mLastId, new ResponseSubscriber<PaginationResponse<PurchaseModel>>() {

            @Override
            public void onSuccess(PaginationResponse<PurchaseModel> response) {
                Timber.d("requestMyPurchasesPaginationInfo, onSuccess");
                List<PurchaseModel> purchases = response.getData();
                if (!Utils.isEmpty(purchases)) {
                    int lastIndex = purchases.size() - 1;
                    // The cursor advances only when the page has items, so an empty continued page
                    // leaves the next request pointing at the same id.
                    mLastId = purchases.get(lastIndex).id();
                }
                // isPagination is passed back unchanged so the view knows whether to replace or
                // extend its list.
                mView.onPurchasesPaginationInfoRequestSuccess(response, isPagination);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer messageResId, String messageResponse) {
                Timber.e("requestMyPurchasesPaginationInfo, onError");
                mView.showErrorToast(messageResId, messageResponse);
            }
        }));
    }
}
