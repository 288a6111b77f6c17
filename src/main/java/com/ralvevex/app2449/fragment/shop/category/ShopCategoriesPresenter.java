package com.ralvevex.app2449.fragment.shop.category;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;

import java.util.List;

import timber.log.Timber;

/**
 * Loads categories through the RequestManager that the MenuController provides and forwards each
 * outcome to the view, either as a list or as an error code with a message. Each request is passed
 * to BasePresenter's addSubscription, and the presenter keeps no category data of its own.
 */
class ShopCategoriesPresenter extends ShopCategoriesContract.Presenter {

    private final ShopCategoriesContract.View mView;
    private final RequestManager mRequestManager;

    ShopCategoriesPresenter(ShopCategoriesContract.View view, MenuController menuController) {
        mView = view;
        // The request manager is read once at construction, so a presenter keeps using the manager
        // that was current when it was created.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestShopCategories(Integer parentId) {
        Timber.d("requestShopCategories");
        addSubscription(
                mRequestManager.getShopCategories(parentId, new ResponseSubscriber<List<ShopCategoryModel>>() {
                    @Override
                    public void onSuccess(List<ShopCategoryModel> categories) {
                        Timber.d("getShopCategories, onSuccess");
                        // The list is passed on unchanged, including null or empty lists, which
                        // the view shows as the placeholder.
                        mView.onShopCategoriesRequestSuccess(categories);
                    }

                    @Override
                    public void onError(RetrofitException e, Integer errorCode, String message) {
                        Timber.e("getShopCategories, onError");
                        // Only the code and message reach the view; the RetrofitException itself
                        // is logged only by the message above.
                        mView.onShopCategoriesRequestError(errorCode, message);
                    }
                })
        );
    }
}
