/*
 * Turns list and wishlist actions into RequestManager calls and routes each result back to the
 * product list view. The RequestManager comes from the MenuController at construction, and every
 * request's subscription is handed to addSubscription. Category results go to one of two view
 * callbacks depending on the pagination flag. Wishlist calls report to the view only when they
 * fail.
 */
package com.ralvevex.app2449.fragment.shop.productlist;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.shop.CategoryProductsModel;
import com.ralvevex.app2449.model.shop.ProductIdModel;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;

import okhttp3.ResponseBody;

import timber.log.Timber;

class ProductListPresenter extends ProductListContract.Presenter {

    private final ProductListContract.View mView;
    /**
     * Taken from the MenuController once, in the constructor.
     */
    private final RequestManager mRequestManager;

    ProductListPresenter(ProductListContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestProductsListByCategory(int categoryCode, Integer lastID, final boolean isPagination) {
        Timber.d("requestProductsListByCategory " + categoryCode);
        // The flag is captured by the callback, so a first-page request and a pagination request
        // running together each deliver to their own view method; lastID is passed through
        // unchanged, null included.
        addSubscription(
                mRequestManager.getShopCategoryProducts(categoryCode, lastID, new ResponseSubscriber<CategoryProductsModel>() {
                    @Override
                    public void onSuccess(CategoryProductsModel response) {
                        Timber.d("getShopCategoryProducts, onSuccess");
                        //При пагинации продукты передаются во второй метод
                        if (isPagination) {
                            mView.onGetPaginationProducts(response);
                        }else
                            mView.onProductsReceived(response);
                    }

                    @Override
                    public void onError(RetrofitException exception, Integer title, String message) {
                        Timber.e("getShopCategoryProducts, onError");
                        // Failures from both kinds of category request reach the same
                        // onErrorReceived, so this call alone does not tell the view whether a
                        // page load or a first load failed.
                        mView.onErrorReceived(title, message);
                    }
                })
        );
    }

    @Override
    public void requestAddToWishList(final ProductModel productModel) {
        // Only the product id is sent, wrapped in a ProductIdModel, while removal below passes the
        // raw id instead.
        ProductIdModel productIdModel = new ProductIdModel(productModel.getId());
        addSubscription(
                mRequestManager.addProductToWishlist(productIdModel, new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data) {
                        // Success changes nothing in the view; the button state shown stays as it
                        // is.
                        Timber.d("toggleProductInWithList, onSuccess");
                    }

                    @Override
                    public void onError(RetrofitException exception, @StringRes Integer number, String string) {
                        Timber.e("toggleProductInWishList, onError");
                        mView.onErrorReceived(number, string);
                        // After reporting the error, the view is asked to toggle this product's
                        // wishlist button, the only view update this request makes.
                        mView.toggleWishListButton(productModel);
                    }
                })
        );
    }

    @Override
    public void requestRemoveFromWishList(final ProductModel productModel) {
        addSubscription(mRequestManager.deleteProductFromWishlist(productModel.getId(),
                new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data) {
                        Timber.d("requestDeleteFromWishList, onSuccess");
                    }

                    @Override
                    public void onError(RetrofitException exception, @StringRes Integer number, String string) {
                        Timber.e("requestDeleteFromWishList, onError");
                        mView.onErrorReceived(number, string);
                        // Same error path as adding: report the error, then toggle the button for
                        // this product.
                        mView.toggleWishListButton(productModel);
                    }
                }));
    }

}
