/*
 * Declares the two sides of the finalize-purchase screen. The View receives the result of each
 * asynchronous request as a success or error callback, and it also acts as the drawer-option,
 * delivery-provider and coupon-button listener. The Presenter declares the requests the view
 * starts and the payment launch that follows a successful purchase.
 */
package com.ralvevex.app2449.fragment.shop.finalize;

import android.app.Activity;
import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.fragment.shop.finalize.deliveryprovider.DeliveryProviderDialogFragment;
import com.ralvevex.app2449.model.feedback.FeedbackModel;
import com.ralvevex.app2449.model.shop.coupon.CouponModel;
import com.ralvevex.app2449.model.shop.coupon.DiscountedProductModel;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.model.shop.purchase.PurchaseRequestModel;
import com.ralvevex.app2449.model.shop.purchase.PurchaseResponse;
import com.ralvevex.app2449.view.coupon.BaseCouponView;

import java.util.List;

interface FinalizePurchaseContract {
    interface View extends OnDrawerOptionEnabled,
                           DeliveryProviderDialogFragment.OnSelectProviderListener,
                           BaseCouponView.OnButtonsClickListener{
        void onRequestMakePurchaseSuccess(PurchaseResponse model);

        /**
         * Error callbacks carry a string resource id and a message as given by the network layer.
         */
        void onRequestMakePurchaseError(Integer messageId, String message);

        void onRequestFeedbackQuestionsSuccess(List<FeedbackModel> model);

        void onRequestFeedbackQuestionsError(Integer messageId, String message);

        void onRequestCouponDiscountSuccess(CouponModel couponModel);

        void onRequestCouponDiscountError(@StringRes Integer messageId, String message);

        /**
         * discountAmount is the total of old minus new prices over the listed products.
         */
        void onGetDiscountedProductsSuccess(List<DiscountedProductModel> models, double discountAmount);
    }

    abstract class Presenter extends BasePresenter {

        /**
         * Called with the purchase response to start the payment flow that matches its provider
         * type.
         */
        abstract void runPayment(Activity activity, MenuController menuManager, PurchaseResponse response);

        abstract void getDiscountedProducts(List<ProductModel> productModels, CouponModel couponModel);

        abstract void requestFeedbackQuestions(int storeId);

        abstract void requestCouponDiscount(String coupon, List<ProductModel> productModels);

        abstract void requestMakePurchase(PurchaseRequestModel purchaseModel);
    }
}
