/*
 * Base checkout screen that shows the cart's subtotal, shipping, discount and total, lets the user
 * pick a payment method, home delivery with a provider or store pickup, fill in contact and
 * address fields and apply a coupon, then sends a purchase request through the presenter. onAttach
 * takes the host MenuController, settings and account manager, and onViewCreated reads the cart
 * from the arguments, creates the presenter and runs the init steps. Every later change of
 * delivery type, provider or coupon recalculates prices through initShippingPrice and initPrice.
 * Confirming builds a PurchaseRequestBuilder, and the presenter's callbacks then finish or fail
 * the purchase through a deferred runnable. EventBus events are received only between onResume and
 * onPause.
 */
package com.ralvevex.app2449.fragment.shop.finalize;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.activity.menu.PaymentCompletionHelper;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.fragment.account.personalinfosetter.PersonalInfoSetterDialogFragment;
import com.ralvevex.app2449.fragment.shop.finalize.deliveryprovider.DeliveryProviderDialogFragment;
import com.ralvevex.app2449.model.about.ShopSchedule;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.model.account.AccountAddress;
import com.ralvevex.app2449.model.eventbus.shop.DismissDialogEvent;
import com.ralvevex.app2449.model.eventbus.shop.FinalizePurchaseEvent;
import com.ralvevex.app2449.model.feedback.FeedbackModel;
import com.ralvevex.app2449.model.settings.AppSettings;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.settings.DeliveryProvider;
import com.ralvevex.app2449.model.shop.coupon.CouponModel;
import com.ralvevex.app2449.model.shop.coupon.CouponType;
import com.ralvevex.app2449.model.shop.coupon.DiscountedProductModel;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.model.shop.purchase.PurchaseDelivery;
import com.ralvevex.app2449.model.shop.purchase.PurchaseRequestBuilder;
import com.ralvevex.app2449.model.shop.purchase.PurchaseResponse;
import com.ralvevex.app2449.model.tool.ShopScheduleHelper;
import com.ralvevex.app2449.recycler.adapter.shop.DiscountedProductRecyclerAdapter;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.CountryCodeHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.PendingUIExecutor;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.util.ShowFeedbackPopupHelper;
import com.ralvevex.app2449.util.SoftKeyboardUtils;
import com.ralvevex.app2449.util.TextMandatoryUtils;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.view.address.BlueberryAddressContainer;
import com.ralvevex.app2449.view.coupon.BlueberryCouponView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Subclasses supply the layout, button drawables, text color, title, progress animation and field
 * validation through the abstract hooks. As FinalizePurchaseContract.View it receives the
 * presenter's callbacks, and it is also passed as the listener to the coupon view and the delivery
 * provider dialog.
 */
public abstract class BaseFinalizePurchaseFragment extends BaseFragment implements FinalizePurchaseContract.View {

    public static final String TAG = BaseFinalizePurchaseFragment.class.getSimpleName();
    @BindView(R.id.delivery_methods_container)
    View mDeliveryMethodContainer;
    @BindView(R.id.delivery_options_title)
    TextView mDeliveryMethodTitle;
    @BindView(R.id.payment_method_title)
    TextView mPaymentMethodTitle;
    @BindView(R.id.first_name_et)
    EditText mFirstNameEt;
    @BindView(R.id.last_name_et)
    EditText mLastNameEt;
    @BindView(R.id.email_et)
    EditText mEmailNameEt;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.subtotal_price_tv)
    TextView mSubTotalPriceView;
    @BindView(R.id.coupon_view)
    BlueberryCouponView mCouponView;
    @BindView(R.id.shipping_price_tv)
    TextView mShippingPriceView;
    @BindView(R.id.discount_price_tv)
    TextView mDiscountPriceView;
    @BindView(R.id.delivery_option_name_tv)
    TextView mDeliveryOptionNameTv;
    @BindView(R.id.total_price_tv)
    TextView mTotalPriceView;
    @BindView(R.id.payment_methods_container)
    View mPaymentMethodContainer;
    @BindView(R.id.pay_cash_tv)
    Button mPayCashTv;
    @BindView(R.id.pay_card_tv)
    Button mPayCardTv;
    @BindView(R.id.deliver_to_home_tv)
    Button mDeliverToHomeTv;
    @BindView(R.id.pick_from_store_tv)
    Button mPickFromStoreTv;
    @BindView(R.id.address_container)
    BlueberryAddressContainer mAddressContainer;
    @BindView(R.id.discounted_product_list_recycler)
    RecyclerView mDiscountedProductsRecycler;
    @BindView(R.id.comment_et)
    EditText mCommentEt;

    /**
     * Key under which getArgumentsBundle stores the cart and onViewCreated reads it back.
     */
    private static final String CART_EXTRA = "CART_EXTRA";

    private FinalizePurchaseContract.Presenter mPresenter;
    private DeliveryProviderDialogFragment mDeliveryProviderDialogFragment;
    private List<DeliveryProvider> mProviders;
    private DeliveryProvider mSelectedDeliveryProvider;
    /**
     * Built in onAddPaymentInfoClicked and read by requestMakePurchase, so requestMakePurchase,
     * including its call from onFinalizePurchaseEvent, needs this to be built first.
     */
    private PurchaseRequestBuilder mPurchaseRequestBuilder;
    /**
     * Kept so that finishPurchase, which may run later from a DismissDialogEvent, can still read
     * the server's answer.
     */
    private PurchaseResponse mResponse;

    /**
     * Runs the purchase follow-up runnables through runPending; onPause cancels it and onResume
     * resubmits any runnable still held in mPendingRunnable.
     */
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100);
    /**
     * Non-null while a follow-up has been submitted but has not yet run; each runnable sets this
     * back to null when it runs.
     */
    private Runnable mPendingRunnable;

    protected MenuController mMenuController;
    private AccountManager mAccountManager;
    private AppSettings mAppSettings;
    private List<ProductModel> mCart;

    /**
     * Copied from the selected provider only while home delivery is selected; pickup leaves the
     * last values in place, but shipping is zero then anyway.
     */
    private boolean mIsMinimumPriceEnabled = false;
    /**
     * Threshold in the current currency; initPrice drops shipping when the cart subtotal reaches
     * it and mIsMinimumPriceEnabled is true.
     */
    private double mMinPriceForFreeShipping = 0;
    /**
     * Base shipping before the free-shipping threshold is applied; it is 0 for pickup or after a
     * free-shipping coupon.
     */
    private double mShippingPrice = 0;
    /**
     * Amount subtracted from the total after shipping is added; 0 hides the discount row.
     */
    private double mValueDiscount = 0;
    /**
     * Once set, it stays true, so every later initShippingPrice call, even after a provider
     * change, forces shipping to 0.
     */
    private boolean mIsFreeShippingCoupon = false;

    // Payment type: 0 = card, 1 = cash
    private int mPaymentType = -1;
    // Delivery type: 0 = deliver to home, 1 = pick from store
    private int mDeliveryType = -1;

    /**
     * Filled by onRequestFeedbackQuestionsSuccess: the "before" popup is shown at once, and the
     * "after" popup is shown when a purchase succeeds.
     */
    private FeedbackModel mBeforeFeedbackQuestions;
    private FeedbackModel mAfterFeedbackQuestions;

    /**
     * Inflated in onCreateView.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Called right after ButterKnife binding, so bound views are usable, and before onViewCreated
     * runs the init steps.
     */
    protected abstract void onViewInflated(@NonNull View view);

    /**
     * Read once in onViewCreated and used by selectView and unSelectView for the choice buttons.
     */
    protected abstract Drawable getSelectedDrawable();

    protected abstract Drawable getUnselectedDrawable();

    protected abstract void setTitle(String title);

    /**
     * Called by requestMakePurchase before the request goes out.
     */
    protected abstract void setProgressStart();

    protected abstract void setProgressSuccess();

    /**
     * Runs inside the deferred error runnable, not directly in the error callback.
     */
    protected abstract void setProgressError();

    /**
     * Used for the subtotal text, the coupon apply button and the text of unselected choice
     * buttons.
     */
    protected abstract int getTextColor();

    /**
     * Gates onAddPaymentInfoClicked; the address fields are checked separately through
     * mAddressContainer.areInputsValid.
     */
    protected abstract boolean isAllFieldsValid();

    public BaseFinalizePurchaseFragment() {
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * The list is cast to Serializable, so the cart passed in must be a Serializable list
     * implementation or the cast throws ClassCastException.
     */
    @NonNull
    protected static Bundle getArgumentsBundle(List<ProductModel> cart) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CART_EXTRA, (Serializable) cart);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onPrepareOptionsMenu to be called, which hides the activity's menu group.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The host activity serves as MenuController for settings, account, currency and
        // navigation; onAttach runs before onViewCreated, so these three fields are ready when the
        // init steps use them.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        mAppSettings = mMenuController.appConfigStorage().appSettings();
        mAccountManager = mMenuController.getAccountManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before onViewInflated so the subclass hook sees bound views.
        ButterKnife.bind(this, view);
        onViewInflated(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Read from the arguments only when null, so a cart already held by this instance is
        // reused when the view is recreated.
        if (mCart == null) {
            mCart = (List<ProductModel>) getArguments().getSerializable(CART_EXTRA);
        }
        mPresenter = new FinalizePurchasePresenter(this, mMenuController);
        // Feedback questions are requested only for a stored account with purchase feedback
        // enabled; the answer arrives in onRequestFeedbackQuestionsSuccess.
        if (mAccountManager.isAccountExist() && mAppSettings.hasPurchaseFeedback()) {
            mPresenter.requestFeedbackQuestions(1);
        }
        mSubTotalPriceView.setTextColor(getTextColor());
        // The drawables must be set before the init calls below, because those select and unselect
        // buttons.
        mSelectedDrawable = getSelectedDrawable();
        mUnselectedDrawable = getUnselectedDrawable();
        mCouponView.setApplyButtonColor(getTextColor());
        mCouponView.setApplyButtonColor(getTextColor());
        // This fragment receives the coupon view's onApplyButtonClicked.
        mCouponView.setOnButtonsClickListener(this);
        mProviders = mMenuController.appConfigStorage().deliveryProviders();
        // The dialog is created once per view. showDeliveryOptionsDialog checks isAdded so it is
        // never shown twice. A sheet restored after recreation is kept, so hiding dismisses it.
        mDeliveryProviderDialogFragment = (DeliveryProviderDialogFragment) getChildFragmentManager()
                .findFragmentByTag(DeliveryProviderDialogFragment.TAG);
        if (mDeliveryProviderDialogFragment == null) {
            mDeliveryProviderDialogFragment = DeliveryProviderDialogFragment.newInstance(mProviders, this);
        }
        // Delivery runs first and may show the provider dialog and compute prices, so mProviders,
        // the dialog, the drawables and mCart must already be set.
        initDeliveryOptionsView();
        initPaymentMethods();
        initAddressContainer();
        initProfileData();
        setMandatoryFields();
    }

    private void setMandatoryFields() {
        TextMandatoryUtils.showTextViewsAsMandatory(mPaymentMethodTitle, mDeliveryMethodTitle);
    }

    private void initProfileData() {
        if (mAccountManager.isAccountExist()) {
            Account account = mAccountManager.restoreAccount();
            mFirstNameEt.setText(account.firstName());
            mLastNameEt.setText(account.lastName());
            mEmailNameEt.setText(account.email());
            mPhoneEt.setText(account.phoneNumber());
        }
    }

    /**
     * Cash wins as the default when available; card becomes the default only when cash is off.
     * With both enabled, mPaymentType starts as 1 (cash).
     */
    private void initPaymentMethods() {
        AppSettings appSettings = mMenuController.appConfigStorage().appSettings();
        if (appSettings.isCashPaymentAvailable()) {
            mPayCashTv.setVisibility(View.VISIBLE);
            mPaymentType = 1;
        }
        if (appSettings.isCreditCardPaymentAvailable()) {
            mPayCardTv.setVisibility(View.VISIBLE);
            if (mPaymentType == -1) {
                mPaymentType = 0;
            }
        }
        updatePaymentType();
    }

    private boolean isPickFromStoreAvailable() {
        return mMenuController.appConfigStorage().appSettings().isPickFromStoreAvailable();
    }

    /**
     * Delivery counts as available only if the setting is on and at least one provider exists.
     * Pickup wins as the default: with both available, mDeliveryType is 1, the home button is
     * still shown, and prices are computed with zero shipping. With only delivery, the type
     * becomes 0 and the address container is shown.
     */
    private void initDeliveryOptionsView() {
        AppSettings appSettings = mMenuController.appConfigStorage().appSettings();
        boolean isPickFromStoreAvailable = isPickFromStoreAvailable();
        boolean isDeliveryAvailable = appSettings.isDeliveryPaymentAvailable() && !Utils.isEmpty(mProviders);
        if (!isPickFromStoreAvailable && !isDeliveryAvailable) {
            mDeliveryMethodContainer.setVisibility(View.GONE);
            mDeliveryMethodTitle.setVisibility(View.GONE);
        } else {
            if (isPickFromStoreAvailable) {
                mPickFromStoreTv.setVisibility(View.VISIBLE);
                mDeliveryType = 1;
            }
            if (isDeliveryAvailable) {
                mDeliverToHomeTv.setVisibility(View.VISIBLE);
                if (mDeliveryType == -1) {
                    mDeliveryType = 0;
                    setDeliveryVisibility(true);
                }
                updateDeliveryProviderList(mProviders);
            }
        }
        // When delivery is unavailable, updateDeliveryProviderList never ran, so the buttons and
        // prices are set here; any type other than 0 takes the pickup branch with zero shipping.
        if (!isDeliveryAvailable) {
            updateDeliveryType();
        }
    }

    /**
     * Takes the first provider as the initial selection, then restyles the buttons and recomputes
     * prices; an empty or null list leaves everything unchanged.
     */
    private void updateDeliveryProviderList(List<DeliveryProvider> providersResponse) {
        if (!Utils.isEmpty(providersResponse)) {
            mSelectedDeliveryProvider = providersResponse.get(0);
            updateDeliveryType();
            initShippingPrice();
        }
    }

    private boolean isDeliverySelected() {
        return mDeliveryType == 0;
    }

    /**
     * For home delivery, reads the threshold and shipping price for the current currency id from
     * the selected provider and shows its name; pickup hides the name and uses zero shipping.
     */
    private void initShippingPrice() {
        if (isDeliverySelected()) {
            int targetCurrencyId = mMenuController.getCurrency().id();
            mIsMinimumPriceEnabled = mSelectedDeliveryProvider.isMinimumPriceEnabled();
            mMinPriceForFreeShipping = mSelectedDeliveryProvider.minPriceForFreeShipping(targetCurrencyId);

            mShippingPrice = mSelectedDeliveryProvider.shippingPrice(targetCurrencyId);
            mDeliveryOptionNameTv.setVisibility(View.VISIBLE);
            mDeliveryOptionNameTv.setText(mSelectedDeliveryProvider.name());
        } else {
            mDeliveryOptionNameTv.setVisibility(View.GONE);
            mShippingPrice = 0.0d;
        }
        // The free-shipping coupon overrides any provider price computed above.
        if (mIsFreeShippingCoupon) {
            mShippingPrice = 0.0d;
        }
        // Only the base shipping is passed on; the free-shipping threshold is applied inside
        // initPrice.
        initPrice(mShippingPrice);
    }

    /**
     * Prefills the address from a stored account that has one; for a guest, only the country is
     * filled, from the user's country code.
     */
    private void initAddressContainer() {
        if (mMenuController.getAccountManager().isAccountExist()) {
            AccountAddress accountAddress = mMenuController.getAccountManager().restoreAccount().address();
            if (accountAddress != null) {
                mAddressContainer.setAddress(accountAddress.address());
                mAddressContainer.setCity(accountAddress.city());
                mAddressContainer.setCountry(CountryCodeHelper.getCountryName(accountAddress.country()));
                mAddressContainer.setZipCode(accountAddress.zipCode());
            }
        } else {
            mAddressContainer.setCountry(CountryCodeHelper.getCountryName(CountryCodeHelper.getUserCountry(getContext())));
        }
    }

    /**
     * Example: subtotal 40, shipping 5, threshold enabled at 50 gives shipping 5 and total 45, and
     * a discount of 10 makes it 35. A subtotal of 60 gives shipping 0 and total 60. The subtotal
     * line always shows the cart alone.
     */
    private void initPrice(double shippingPrice) {
        Timber.d("initPrice, shippingPrice " + shippingPrice + ", mMinPriceForFreeShipping " + mMinPriceForFreeShipping);
        double totalPrice = calcTotalPrice();
        Currency currency = mMenuController.getCurrency();
        mSubTotalPriceView.setText(getString(R.string.FINALIZE_SHIPPING_SUBTOTAL_PRICE,
                PriceFormatter.format(currency, totalPrice)));
        // The threshold is compared against the cart subtotal before any coupon discount.
        if (mIsMinimumPriceEnabled && totalPrice >= mMinPriceForFreeShipping) {
            shippingPrice = 0.0d;
        }
        mShippingPriceView.setText(getString(R.string.FINALIZE_SHIPPING_PRICE, PriceFormatter.format(currency, shippingPrice)));
        totalPrice += shippingPrice;
        // Formatted before the discount, so it is used only in the branch where no discount
        // applies.
        String bottomTotalPrice = PriceFormatter.format(currency, totalPrice);
        if (mValueDiscount != 0.0) {
            mDiscountPriceView.setVisibility(View.VISIBLE);
            mDiscountPriceView.setText(getString(R.string.FINALIZE_DISCOUNT_PRICE, PriceFormatter.format(currency, mValueDiscount)));
            totalPrice -= mValueDiscount;
            mTotalPriceView.setText(getString(R.string.FINALIZE_PRODUCT_PRICE, PriceFormatter.format(currency, totalPrice)));
        } else {
            mDiscountPriceView.setVisibility(View.GONE);
            mTotalPriceView.setText(getString(R.string.FINALIZE_PRODUCT_PRICE, bottomTotalPrice));
        }
    }

    /**
     * Sums each product's totalPrice for the current currency id on every call, so a currency
     * change is picked up; an empty cart gives 0.
     */
    private double calcTotalPrice() {
        double totalPrice = 0;
        for (ProductModel product : mCart) {
            totalPrice += product.totalPrice(mMenuController.getCurrency().id());
        }
        return totalPrice;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Registered only while resumed and unregistered in onPause, so purchase and dialog events
        // reach this fragment only in that window.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.CHECK_OUT));
        // Resubmits a follow-up that onPause cancelled before it could run.
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.runPending(mPendingRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        EventBus.getDefault().unregister(this);
        SoftKeyboardUtils.hideKeyboard(getActivity());
        if (mPendingRunnable != null) {
            // Only the executor is cancelled; the runnable stays in mPendingRunnable so onResume
            // can submit it again.
            mAfterMorphingExecutor.cancel();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // Null until onViewCreated creates the presenter.
        return mPresenter;
    }

    @OnClick(R.id.pay_cash_tv)
    public void onPayCashClicked() {
        mPaymentType = 1;
        updatePaymentType();
    }

    @OnClick(R.id.pay_card_tv)
    public void onPayCardClicked() {
        mPaymentType = 0;
        updatePaymentType();
    }

    /**
     * The delivery type is updated before the address container is shown; this selects the first
     * provider and opens the provider dialog.
     */
    @OnClick(R.id.deliver_to_home_tv)
    public void onDeliveryHomeClicked() {
        mDeliveryType = 0;
        updateDeliveryType();
        setDeliveryVisibility(true);
    }

    /**
     * Recomputes prices with zero shipping and hides the address fields.
     */
    @OnClick(R.id.pick_from_store_tv)
    public void onPickFromStoreClicked() {
        mDeliveryType = 1;
        updateDeliveryType();
        setDeliveryVisibility(false);
    }

    /**
     * Builds the delivery part and the request builder, then hands over to confirmPurchase for the
     * account and schedule checks.
     */
    @OnClick(R.id.confirm_purchase_button)
    public void onAddPaymentInfoClicked() {
        Timber.d("onAddPaymentInfoClicked");
        if (isAllFieldsValid()) {
            PurchaseDelivery delivery = new PurchaseDelivery();
            // Any type other than 0, including the unset -1, is sent as pickup (1).
            boolean pickFromStoreSelected = !isDeliverySelected();
            delivery.setDeliveryType(pickFromStoreSelected ? 1 : 0);
            // The address and provider id are attached only for home delivery with valid address
            // inputs; otherwise the delivery carries only its type.
            if (isDeliverySelected() && mAddressContainer.areInputsValid()) {
                AccountAddress address = new AccountAddress();
                address.setCountry(mAddressContainer.country());
                address.setCity(mAddressContainer.city());
                address.setAddress(mAddressContainer.address());
                address.setZipCode(mAddressContainer.zipCode());
                delivery.setAddress(address);
                // set Shipment Provider
                delivery.setShipmentProviderId(mSelectedDeliveryProvider.id());
            }
            SoftKeyboardUtils.hideKeyboard(getActivity());
            // A new builder is created on each confirm and kept in a field so requestMakePurchase
            // can reuse it later.
            mPurchaseRequestBuilder = new PurchaseRequestBuilder()
                    .setProducts(mCart)
                    .setDelivery(delivery)
                    // here we have to set the comment
                    .setComment(mCommentEt.getText().toString())
                    .setCouponCode(mCouponView.getCouponCode());
            confirmPurchase();
        }
    }

    private void setDeliveryVisibility(boolean isHomeSelected) {
        int visibility = isHomeSelected ? View.VISIBLE : View.GONE;
        mAddressContainer.setVisibility(visibility);
    }

    /**
     * Checks run in order: no account sends the user to sign-in, incomplete personal info opens
     * the info dialog, and a closed shop shows a toast. Only when all pass is the request sent.
     * onFinalizePurchaseEvent calls requestMakePurchase directly, without these checks.
     */
    public void confirmPurchase() {
        Timber.d("onConfirmPurchaseClicked");

        Account account = mMenuController.getAccountManager().restoreAccount();
        if (account == null) {
            mMenuController.getNavigationController().goLoginSignIn();
            return;
        }
        if (!account.isValidForPurchaseOrBooking()) {
            PersonalInfoSetterDialogFragment.newInstance().show(getChildFragmentManager(), PersonalInfoSetterDialogFragment.TAG);
            return;
        }

        // The schedule is consulted only when the shop is not open all the time and a schedule is
        // stored.
        if (!mMenuController.appConfigStorage().appSettings().isShopAvailableAllTime()) {
            ShopSchedule shopSchedule = mMenuController.appConfigStorage().shopSchedule();
            if (shopSchedule != null && !ShopScheduleHelper.isShopOpenNow(shopSchedule)) {
                ShowToastHelper.show(getContext(), R.string.SHOP_IS_NOT_WORKING_BECAUSE_TIME, ToastType.INFO);
                return;
            }
        }
        SoftKeyboardUtils.hideKeyboard(getActivity());
        requestMakePurchase();
    }

    /**
     * The payment type is set at send time, so a choice changed after the builder was made is
     * still used.
     */
    public void requestMakePurchase() {
        setProgressStart();
        mPurchaseRequestBuilder.setPaymentType(mPaymentType);
        mPresenter.requestMakePurchase(mPurchaseRequestBuilder.build());
    }

    /**
     * Hides the activity's own menu group while checkout is shown.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    /**
     * Inactive entries are skipped, and a later entry of the same show type replaces an earlier
     * one. Other show types are ignored. Only the "before" popup is shown here; the "after" one
     * waits for a successful purchase.
     */
    @Override
    public void onRequestFeedbackQuestionsSuccess(List<FeedbackModel> questions) {
        for (FeedbackModel feedback : questions) {
            if (!feedback.isActive())
                continue;

            // 0 = shown before purchase, 1 = shown after purchase
            switch (feedback.getTypeOfShow()) {
                case 0:
                    mBeforeFeedbackQuestions = feedback;
                    break;
                case 1:
                    mAfterFeedbackQuestions = feedback;
                    break;
            }
        }
        if (mBeforeFeedbackQuestions != null) {
            ShowFeedbackPopupHelper.showFeedbackPopup(getChildFragmentManager(), mBeforeFeedbackQuestions);
        }
    }

    @Override
    public void onRequestFeedbackQuestionsError(Integer messageRes, String defaultError) {
        ErrorHelper.showToast(getContext(), messageRes, defaultError);
    }

    @Override
    public void onRequestCouponDiscountSuccess(CouponModel couponModel) {
        mCouponView.onCouponVerifySuccess();
        setupCoupon(couponModel);
    }

    /**
     * A free-shipping coupon zeroes shipping locally and redraws the prices. Any other coupon type
     * asks the presenter for discounted products, which answers in onGetDiscountedProductsSuccess.
     */
    private void setupCoupon(CouponModel couponModel) {
        if (couponModel.getType() == CouponType.FREE_SHIPPING) {
            mIsFreeShippingCoupon = true;
            mShippingPrice = 0.0d;
            initPrice(mShippingPrice);
        } else {
            mPresenter.getDiscountedProducts(mCart, couponModel);
        }
    }

    @Override
    public void onGetDiscountedProductsSuccess(List<DiscountedProductModel> products, double valueDiscount) {
        // The discount is stored before initPrice runs so the redraw subtracts it from the current
        // shipping-inclusive total.
        mValueDiscount = valueDiscount;
        mCouponView.onCouponVerifySuccess();
        initPrice(mShippingPrice);
        initDiscountedProductRecycler(products);
    }

    /**
     * Creates a new adapter on each call, so a second coupon replaces the previous list instead of
     * adding to it.
     */
    private void initDiscountedProductRecycler(List<DiscountedProductModel> products) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DiscountedProductRecyclerAdapter adapter = new DiscountedProductRecyclerAdapter(mMenuController);
        mDiscountedProductsRecycler.setLayoutManager(layoutManager);
        mDiscountedProductsRecycler.setAdapter(adapter);
        adapter.addAll(products);
    }

    @Override
    public void onRequestCouponDiscountError(@StringRes Integer messageRes, String defaultError) {
        ErrorHelper.showToast(getContext(), messageRes, defaultError);
        mCouponView.onCouponVerifyError();
    }

    @Override
    public void onRequestMakePurchaseSuccess(PurchaseResponse response) {
        Timber.d("onRequestMakePurchaseSuccess");
        mResponse = response;
        setProgressSuccess();
        if (mAfterFeedbackQuestions != null) {
            ShowFeedbackPopupHelper.showFeedbackPopup(getChildFragmentManager(), mAfterFeedbackQuestions);
        } else {
            finishPurchase();
        }
    }

    @Override
    public void onRequestMakePurchaseError(Integer messageRes, String defaultError) {
        Timber.e("onRequestMakePurchaseError");
        // The error display is deferred through the executor like the success path, and the
        // runnable clears mPendingRunnable when it runs.
        mPendingRunnable = () -> {
            setProgressError();
            ErrorHelper.showToast(getActivity(), messageRes, defaultError);
            mPendingRunnable = null;
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    /**
     * A response with neither a redirect URL nor parameters completes the purchase directly;
     * otherwise the presenter runs the external payment with the response.
     */
    private void finishPurchase() {
        mPendingRunnable = () -> {
            if (Utils.isEmpty(mResponse.redirectUrl()) && Utils.isEmpty(mResponse.getParameters())) {
                PaymentCompletionHelper.onPurchaseCompleted(mMenuController);
            } else {
                mPresenter.runPayment(getActivity(), mMenuController, mResponse);
            }
            mPendingRunnable = null;
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    /**
     * Only 0 styles card as selected; any other value, including -1, styles cash as selected.
     */
    private void updatePaymentType() {
        if (mPaymentType == 0) {
            selectView(mPayCardTv);
            unSelectView(mPayCashTv);
        } else {
            selectView(mPayCashTv);
            unSelectView(mPayCardTv);
        }
    }

    /**
     * Home delivery resets the provider to the first one, recomputes prices and opens the provider
     * dialog; any other type recomputes with zero shipping.
     */
    private void updateDeliveryType() {
        if (mDeliveryType == 0) {
            selectDefaultDeliveryOption();
            showDeliveryOptionsDialog();
            selectView(mDeliverToHomeTv);
            unSelectView(mPickFromStoreTv);
        } else {
            initShippingPrice();
            selectView(mPickFromStoreTv);
            unSelectView(mDeliverToHomeTv);
        }
    }

    /**
     * Expects mProviders to be non-empty; the home delivery path is reached only when delivery was
     * found available with at least one provider.
     */
    private void selectDefaultDeliveryOption() {
        mSelectedDeliveryProvider = mProviders.get(0);
        initShippingPrice();
    }

    private Drawable mSelectedDrawable;
    private Drawable mUnselectedDrawable;

    /**
     * Selected buttons get the selected drawable and white text, and unselected buttons get the
     * subclass text color.
     */
    private void selectView(TextView view) {
        view.setBackground(mSelectedDrawable);
        view.setTextColor(Color.WHITE);
    }

    private void unSelectView(TextView view) {
        view.setBackground(mUnselectedDrawable);
        view.setTextColor(getTextColor());
    }

    private void showDeliveryOptionsDialog() {
        // The isAdded check keeps show from being called on a dialog that is already attached.
        if (!mDeliveryProviderDialogFragment.isAdded()) {
            mDeliveryProviderDialogFragment.show(getChildFragmentManager(), DeliveryProviderDialogFragment.TAG);
        }
    }

    private void hideDeliveryOptionDialog() {
        mDeliveryProviderDialogFragment.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinalizePurchaseEvent(FinalizePurchaseEvent event) {
        requestMakePurchase();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialogEvent(DismissDialogEvent event) {
        // Position 1 matches the "after purchase" feedback type, so dismissing that popup
        // completes the purchase.
        if (event.getShowPosition() == 1) {
            finishPurchase();
        }
    }

    /**
     * The new provider's prices are applied before the dialog is dismissed.
     */
    @Override
    public void onProviderSelected(DeliveryProvider deliveryProvider) {
        mSelectedDeliveryProvider = deliveryProvider;
        initShippingPrice();
        hideDeliveryOptionDialog();
    }

    @Override
    public void onApplyButtonClicked(String couponCode) {
        // An empty code is rejected locally with a toast and no request is sent.
        if (!Utils.isEmpty(couponCode)) {
            mPresenter.requestCouponDiscount(couponCode, mCart);
        } else {
            ShowToastHelper.show(getContext(), R.string.ERROR_COUPON_CODE_IS_INVALID, ToastType.ERROR);
        }
    }
}
