/*
 * Sends wish list page and delete requests through the MenuController's request manager and
 * reports each result to the view. Each request's subscriber is handed to addSubscription. Paging
 * is driven by a cursor, which is the wish id of the last item received. A first load or refresh
 * clears the cursor, a later page reuses it, and each non-empty success moves it forward. Every
 * error goes to showErrorToast with the error's string id and message.
 */
package com.ralvevex.app2449.fragment.history.mywishlist;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.history.WishModel;
import com.ralvevex.app2449.util.Utils;

import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class MyWishListPresenter extends MyWishListContract.Presenter {

    private final RequestManager mRequestManager;
    private final MyWishListContract.View mView;
    /**
     * Null means the first page is wanted. A failed request leaves the cursor unchanged, and so
     * does an empty page.
     */
    private Integer mLastId;

    MyWishListPresenter(MyWishListContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestDeleteFromWishList(final WishModel wishModel) {
        Timber.d("requestDeleteFromWishList, " + wishModel);
        // Deletes by product id. The same wish object is passed back on success, so the adapter
        // can remove that item.
        addSubscription(mRequestManager.deleteProductFromWishlist(wishModel.getProductId(), new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("deleteProductFromWishList, onSuccess");
                mView.onProductRemovedFromWishList(wishModel);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorId, String errorMessage) {
                Timber.e("deleteProductFromWishList, onError");
                mView.showErrorToast(errorId, errorMessage);
            }
        }));
    }

    @Override
    void requestWishesPaginationInfo(final boolean isPagination) {
        Timber.d("requestWishesPaginationInfo");
        // For a first load or refresh, the cursor is cleared before the call, so the request
        // starts from the beginning.
        mLastId = isPagination ? mLastId : null;
        addSubscription(mRequestManager.getMyWishListPaginationInfo(mLastId, new ResponseSubscriber<PaginationResponse<WishModel>>() {
            @Override
            public void onSuccess(PaginationResponse<WishModel> response) {
                Timber.d("requestWishesPaginationInfo, onSuccess, response " + response);
                List<WishModel> responseList = response.getData();
                // The wish id of the final item becomes the next cursor. For example, a three-item
                // page stores the wish id at index 2, and the next paginated request sends it.
                if (!Utils.isEmpty(responseList)) {
                    int newSize = responseList.size();
                    int insertedProductPosition = newSize - 1;
                    mLastId = responseList.get(insertedProductPosition).getWishId();
                }
                mView.onWishListPaginationInfoRequestSuccess(response, isPagination);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorId, String errorMessage) {
                Timber.e("requestWishesPaginationInfo, onError " + errorMessage);
                mView.showErrorToast(errorId, errorMessage);
            }
        }));
    }
}
