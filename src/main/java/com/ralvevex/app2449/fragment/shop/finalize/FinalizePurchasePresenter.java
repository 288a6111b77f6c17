/*
 * Presenter for the finalize-purchase screen. It takes its RequestManager from the MenuController
 * and wraps each request in a ResponseSubscriber that forwards the success or error to the view.
 * Each subscription is registered through addSubscription from the base presenter. Coupon
 * discounts for the cart are computed locally from the CouponModel without a request. After a
 * purchase succeeds, runPayment picks the payment flow from the response's provider type.
 */
package com.ralvevex.app2449.fragment.shop.finalize;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.fragment.shop.alipay.AliPayPaymentContract;
import com.ralvevex.app2449.fragment.shop.alipay.AliPayPaymentPresenter;
import com.ralvevex.app2449.model.feedback.FeedbackModel;
import com.ralvevex.app2449.model.shop.coupon.CouponModel;
import com.ralvevex.app2449.model.shop.coupon.Discount;
import com.ralvevex.app2449.model.shop.coupon.DiscountedProductModel;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.model.shop.purchase.PurchaseRequestModel;
import com.ralvevex.app2449.model.shop.purchase.PurchaseResponse;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class FinalizePurchasePresenter extends FinalizePurchaseContract.Presenter {

    private final FinalizePurchaseContract.View mView;
    private final RequestManager mRequestManager;
    private final MenuController mMenuController;

    FinalizePurchasePresenter(FinalizePurchaseContract.View view, MenuController menuController) {
        mView = view;
        mMenuController = menuController;
        mRequestManager = mMenuController.getRequestManager();
    }

    @Override
    void runPayment(final Activity activity, final MenuController menuController, PurchaseResponse response) {
        // The listed provider types open the web payment page at the response's redirect URL;
        // ALI_PAY runs an in-app payment presenter, and any other value leaves the switch with no
        // action.
        switch (response.getPaymentProviderType()) {
            case CREDIT_GUARD:
            case PAY_PAL:
            case NONE:
            case VISA:
            case LIQ_PAY:
                menuController.getNavigationController().goWebPayment(response.redirectUrl(), true);
                break;
            case ALI_PAY:
                // This adapter turns in-app payment results into navigation: success opens the
                // approved screen, and an error shows a generic error toast without the returned
                // message.
                AliPayPaymentContract.View aliPayView = new AliPayPaymentContract.View() {
                    @Override
                    public void onAlipayPaymentSuccess() {
                        menuController.getNavigationController().goWebPaymentApproved(true);
                    }

                    @Override
                    public void onAlipayPaymentError(String message) {
                        ShowToastHelper.show(activity, activity.getString(R.string.ERROR), ToastType.ERROR);
                    }

                    @Override
                    public Context getContext() {
                        return activity;
                    }
                };
                new AliPayPaymentPresenter(aliPayView).runPayment(activity, response.getParameters());
        }
    }

    @Override
    void getDiscountedProducts(List<ProductModel> productModels, CouponModel couponModel) {
        // Each applicant id is matched against every product, so a product listed twice in the
        // cart is discounted and counted twice. For example, id 5 with price 40 and a 25% coupon
        // adds a row of 30 and raises discountAmount by 10.
        List<Integer> applicantIds = couponModel.getApplicantIds();
        List<DiscountedProductModel> discountedProductModels = new ArrayList<>();
        double discountAmount = 0;
        for (Integer applicantId : applicantIds) {
            for (ProductModel product : productModels) {
                if (product.getId() == applicantId) {
                    DiscountedProductModel discountedProduct = getDiscountedProduct(product, couponModel);
                    discountedProductModels.add(discountedProduct);
                    discountAmount += discountedProduct.getOldPrice() - discountedProduct.getNewPrice();
                }
            }
        }
        mView.onGetDiscountedProductsSuccess(discountedProductModels, discountAmount);
    }

    private DiscountedProductModel getDiscountedProduct(ProductModel product, CouponModel couponModel) {
        // Prices are taken in the currency currently selected on the MenuController.
        int currencyId = mMenuController.getCurrency().id();
        double oldPrice = product.totalPrice(currencyId);
        Integer percentAmount = couponModel.getPercentDiscountAmount();
        // A percent discount takes precedence whenever it is non-null; otherwise the fixed amount
        // for the current currency is used.
        double discountPrice = percentAmount != null ? getPercentDiscountedPrice(oldPrice, percentAmount)
                : getDiscountedPrice(couponModel.getDiscounts(), oldPrice, currencyId);
        return new DiscountedProductModel(product.getName(), discountPrice, oldPrice);
    }

    private double getPercentDiscountedPrice(double oldPrice, int percent) {
        // The 100d divisor forces floating-point division: 80 at 15% gives 80 - 12 = 68.
        return oldPrice - oldPrice * percent / 100d;
    }

    /**
     * The first discount whose currency matches is subtracted, and the result is clamped at zero,
     * so 30 minus 50 gives 0. When no discount matches, 0 is returned, and the full old price
     * counts as the discount.
     */
    private double getDiscountedPrice(List<Discount> discounts, double oldPrice, int currencyId) {
        for (Discount discount : discounts) {
            if (currencyId == discount.getCurrencyId()) {
                double discountedPrice = oldPrice - discount.getValue();
                return discountedPrice > 0 ? discountedPrice : 0;
            }
        }
        return 0;
    }

    @Override
    public void requestFeedbackQuestions(int categoryId) {
        addSubscription(mRequestManager.getQuestions(categoryId, new ResponseSubscriber<List<FeedbackModel>>() {
            @Override
            public void onSuccess(List<FeedbackModel> model) {
                mView.onRequestFeedbackQuestionsSuccess(model);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer messageId, String message) {
                mView.onRequestFeedbackQuestionsError(messageId, message);
            }
        }));
    }

    @Override
    public void requestCouponDiscount(String coupon, List<ProductModel> productModels) {
        // Only the product ids are sent with the coupon code.
        List<Integer> productIds = getProductIds(productModels);
        addSubscription(mRequestManager.getCouponDiscount(coupon, productIds, new ResponseSubscriber<CouponModel>() {
            @Override
            public void onSuccess(CouponModel model) {
                mView.onRequestCouponDiscountSuccess(model);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer messageId, String message) {
                Timber.e("getCouponDiscount, onError");
                mView.onRequestCouponDiscountError(messageId, message);
            }
        }));
    }

    private List<Integer> getProductIds(List<ProductModel> productModels) {
        List<Integer> productIds = new ArrayList<>();
        for (ProductModel currentModel : productModels) {
            productIds.add(currentModel.getId());
        }
        return productIds;
    }

    @Override
    public void requestMakePurchase(PurchaseRequestModel purchaseModel) {
        Timber.d("requestMakePurchase");
        addSubscription(mRequestManager.makePurchase(purchaseModel, new ResponseSubscriber<PurchaseResponse>() {
            @Override
            public void onSuccess(PurchaseResponse model) {
                Timber.d("makePurchase, onSuccess");
                mView.onRequestMakePurchaseSuccess(model);
            }

            @Override
            public void onError(RetrofitException error, Integer messageId, String message) {
                Timber.e("makePurchase, onError");
                mView.onRequestMakePurchaseError(messageId, message);
            }
        }));
    }
}
