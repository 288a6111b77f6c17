/*
 * Contract between the product details presenter and its view. The presenter takes product ids for
 * loading and for wish-list changes, and a loaded product for dimension lookups. The view receives
 * the loaded product, the dimension list, wish-list toggles and error reports. It also handles
 * photo clicks, drawer state and dimension picks through the interfaces it extends.
 */
package com.ralvevex.app2449.fragment.shop.productdetails.base;

import com.ralvevex.app2449.adapter.ProductDetailsPhotosAdapter;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.shop.DimensionsModel;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.view.ItemPickerView;

import java.util.List;

public interface BaseProductDetailsContract {

    abstract class Presenter extends BasePresenter {

        public abstract void requestProductInfo(int id);

        public abstract void requestAddToWishList(int id);

        public abstract void requestRemoveFromWishList(int id);

        public abstract void getDimensions(ProductModel productInfo);
    }

    interface View extends ProductDetailsPhotosAdapter.OnProductPhotoClickedListener,
            OnDrawerOptionEnabled,
            ItemPickerView.OnDimensionItemSelected {

        void toggleWishListButton();

        void onProductInfoReceived(ProductModel product);

        /**
         * statusCode is an Integer, so a caller can pass null when there is no status code, and
         * implementations must handle that.
         */
        void showErrorToast(Integer statusCode, String msg);

        void onGetDimensionsSuccess(List<DimensionsModel> dimensions);
    }
}
