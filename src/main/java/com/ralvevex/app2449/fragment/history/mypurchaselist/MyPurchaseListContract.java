/*
 * Contract between the purchase history list and its presenter. The view can request a page, fresh
 * or continued, or a deletion. It receives either the page together with the flag it asked with,
 * the deleted id, or an error message. The view also acts as the pull-to-refresh listener.
 */
package com.ralvevex.app2449.fragment.history.mypurchaselist;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;

public interface MyPurchaseListContract {
    
    interface View extends SwipeRefreshLayout.OnRefreshListener {
        void onPurchasesPaginationInfoRequestSuccess(PaginationResponse<PurchaseModel> response, 
                boolean isPagination);
        void showErrorToast(@StringRes Integer messageResId, String messageResponse);
        void onPurchaseDeleted(int purchaseId);
    }
    
    abstract class Presenter extends BasePresenter {
        abstract void requestMyPurchasesPaginationInfo(boolean isPagination);
        abstract void requestDeletePurchase(int id);
    }
}
