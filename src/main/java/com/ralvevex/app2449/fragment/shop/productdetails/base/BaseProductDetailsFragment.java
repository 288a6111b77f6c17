/*
 * Shows one shop product's details and lets the user add it to the cart, share it, wish-list it,
 * chat about it and open its photos. When the view is created, it either asks the presenter for
 * the product by the id stored in the arguments, or reuses a model it already holds. Both paths
 * end in onProductInfoReceived, which syncs the model with the cart, fills the views, sets the
 * stock and add-to-cart state and, for products with dimensions, asks the presenter for them.
 * Subclasses supply the layout, menu, wish icons, title, picker visibility and gallery position.
 * The add-to-cart path checks that all options are chosen, then opens a sub-products screen or a
 * shopping dialog; the two EventBus events add the product to the cart and then navigate.
 */
package com.ralvevex.app2449.fragment.shop.productdetails.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.FullscreenImageGalleryActivity;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.shop.productdetails.ProductChatMessageBuilder;
import com.ralvevex.app2449.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.app2449.model.chat.ChatInitialMessage;
import com.ralvevex.app2449.model.eventbus.shop.GoToShopCategoriesEvent;
import com.ralvevex.app2449.model.settings.AppSettings;
import com.ralvevex.app2449.model.shop.DimensionsModel;
import com.ralvevex.app2449.model.shop.GoToCartEvent;
import com.ralvevex.app2449.model.shop.productdetails.AdditionalProduct;
import com.ralvevex.app2449.model.shop.productdetails.Dimension;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.model.tool.ProductCartManager;
import com.ralvevex.app2449.model.tool.ShareMessageBuilder;
import com.ralvevex.app2449.recycler.adapter.shop.ProposeProductAdapter;
import com.ralvevex.app2449.recycler.util.ProductPriceHelper;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.MultiplyClickPreventor;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.util.ShareHelper;
import com.ralvevex.app2449.util.TextViewLinkUtils;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.view.ItemPickerView;
import com.ralvevex.app2449.view.TransitionFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Base screen that implements the contract's View, so the presenter calls back into it with the
 * product, dimensions, wish toggles and errors.
 */
public abstract class BaseProductDetailsFragment extends TransitionFragment implements BaseProductDetailsContract.View {
    
    /**
     * Holds the user's dimension choices. Its selected dimension feeds the price, the cart
     * quantity and the confirm check.
     */
    @BindView(R.id.item_picker)
    protected ItemPickerView mItemPickerView;
    
    @BindView(R.id.add_to_car_button)
    protected Button mAddToCartButton;
    
    /**
     * Advanced once per received product by onProductInfoReceived.
     */
    @BindView(R.id.product_details_progress_flipper)
    ViewFlipper mProgressViewFlipper;
    
    @BindView(R.id.propositions_recycler)
    RecyclerView mPropositionRecycler;
    
    @BindView(R.id.out_of_stock_tv)
    TextView mOutOfStockTv;
    
    @BindView(R.id.product_title)
    TextView mProductTitleView;
    
    @BindView(R.id.old_price)
    TextView mOldPriceView;
    
    @BindView(R.id.product_price)
    TextView mProductPriceView;
    
    @BindView(R.id.product_description)
    TextView mProductDescriptionView;
    
    @BindView(R.id.product_details_wish_btn)
    ImageView mWishFab;
    
    @BindView(R.id.product_details_share_btn)
    View mShareFab;
    
    @BindView(R.id.our_proposition_title)
    TextView mPropositionTitleTv;
    
    @BindView(R.id.product_details_container)
    View mProductDetailsContainer;
    
    /**
     * Matched in onActivityResult to pick up the photo position the gallery returns.
     */
    private static final int FULLSCREEN_IMAGE_GALLERY_REQUEST_CODE = 1;
    
    public static final String PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA";
    
    /**
     * The host activity, cast in onAttach. It supplies the cart manager, navigation, currency,
     * settings and shop template.
     */
    protected MenuController mMenuController;
    
    /**
     * Created anew in each onViewCreated and exposed to the base class through getPresenter.
     */
    private BaseProductDetailsContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    
    /**
     * Set in initProductInfo. It is true when the settings hide prices or no currency is
     * available. It hides the add-to-cart button and is passed to the price helper.
     */
    private boolean mIsPriceHidden;
    
    /**
     * Null until the first product arrives. If the fragment instance outlives its view, the next
     * onViewCreated reuses this model instead of requesting it again.
     */
    protected ProductModel mProductModel;
    /**
     * Remains -1 when the fragment has no arguments, and that -1 is then passed to the product
     * request.
     */
    private int mProductId = -1;

    private ProductCartManager mProductCartManager;
    /**
     * Set on each share click, and cancelled in onPause. It is dropped after a permission result
     * so that later results do not reach it.
     */
    private ShareHelper mShareHelper;

    /**
     * Used by subclasses to build the arguments that onViewCreated reads the product id from.
     */
    @NonNull
    protected static Bundle getArgumentsBundle(int productId) {
        Bundle args = new Bundle();
        args.putInt(PRODUCT_ID_EXTRA, productId);
        return args;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The host activity must implement MenuController; the cart manager is taken from it right
        // away.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        mProductCartManager = mMenuController.getProductCartManager();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);
    }
    
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Timber.d("onCreateView");
        
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding runs before onViewInflated, so the subclass hook already sees the bound fields.
        mUnbinder = ButterKnife.bind(this, rootView);
        onViewInflated(rootView);
        // Paired with unregister in onDestroyView, so the two event handlers only run while a view
        // exists.
        EventBus.getDefault().register(this);
        return rootView;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        Timber.d("onViewCreated");
        mPresenter = new BaseProductDetailsPresenter(this, mMenuController);
        // The picker mode is set from the shop template before any product data arrives.
        mItemPickerView.setupPickerMode(mMenuController.getShopTemplate());
        
        if (getArguments() != null) {
            mProductId = getArguments().getInt(PRODUCT_ID_EXTRA);
        }
        
        // A null model means nothing has been loaded yet. Otherwise the held model is rebound to
        // the new views without a request.
        if (mProductModel == null) {
            mPresenter.requestProductInfo(mProductId);
        } else {
            onProductInfoReceived(mProductModel);
        }
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Refreshes the cart counter in the menu each time the menu is prepared.
        mMenuController.getProductCartManager().updateCounter(menu, mMenuController);
        super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuLayoutId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
        Timber.d("onPause");
        if (mShareHelper != null) {
            // Cancels any pending share work when the screen is paused.
            mShareHelper.attemptCancelTask();
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unregister call comes before unbinding, so no event handler runs against nulled view
        // fields.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
    
    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
    
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }
    
    @LayoutRes
    protected abstract int getLayoutId();
    
    protected abstract void onViewInflated(View fragmentView);
    
    @MenuRes
    protected abstract int getMenuLayoutId();

    protected abstract void setCurrentItem(int position);

    protected abstract void setTitle(String title);
    
    protected abstract Drawable getWishIcon();
    
    protected abstract Drawable getWishPressedIcon();
    
    /**
     * Called before the product info is bound to the views.
     */
    protected abstract void onProductReceived();
    
    /**
     * Order matters: the subclass hook runs first, then the texts, then mIsPriceHidden. The
     * add-to-cart UI reads mIsPriceHidden right after this method returns in
     * onProductInfoReceived.
     */
    private void initProductInfo() {
        onProductReceived();

        mProductTitleView.setText(mProductModel.getName());
        mProductDescriptionView.setText(mProductModel.getSimpleDescription());
        TextViewLinkUtils.makeTextViewClickable(mProductDescriptionView);

        // Example: if the settings show prices but getCurrency() returns null, prices are still
        // treated as hidden.
        mIsPriceHidden = mMenuController.appConfigStorage().appSettings().isPricesHidden() || !isCurrencyAvailable();
        initPropositions();
        if (mProductModel.isAnyDimension()) {
            //request dimensions
            mPresenter.getDimensions(mProductModel);
        }

        if (Utils.isEmpty(mProductModel.getDescriptions())) {
            // With no descriptions the container is hidden, so onProductDetailsClicked cannot be
            // triggered.
            mProductDetailsContainer.setVisibility(View.GONE);
        }
    }
    
    private void initPropositions() {
        List<AdditionalProduct> additionalProducts = mProductModel.getAdditionalProducts();
        List<AdditionalProduct> productsSet = mProductModel.getProductsForSet();
        // The section is hidden only when both lists are empty. Otherwise the set products take
        // priority: with 2 set products and 5 additional ones, only the 2 set products are shown.
        if (Utils.isEmpty(productsSet) && Utils.isEmpty(additionalProducts)) {
            mPropositionRecycler.setVisibility(View.GONE);
            mPropositionTitleTv.setVisibility(View.GONE);
        } else {
            mPropositionRecycler.setHasFixedSize(true);
            // Shows the suggested products in a horizontal row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mPropositionRecycler.setLayoutManager(layoutManager);
            
            ProposeProductAdapter adapter = new ProposeProductAdapter(mMenuController);
            mPropositionRecycler.setAdapter(adapter);
            adapter.addAll(!Utils.isEmpty(productsSet) ? productsSet : additionalProducts);
        }
    }
    
    /**
     * Only for products with dimensions: adds one to the selected dimension's cart quantity and
     * stores that dimension as the picked one. Every call adds one more, and both
     * performAddProduct and goToIngredients call it.
     */
    protected void prepareProductForCart() {
        if (mProductModel.isAnyDimension()) {
            Dimension selectedDimension = mItemPickerView.getSelectedDimension();
            selectedDimension.setQuantityInCart(selectedDimension.getQuantityInCart() + 1);
            mProductModel.setPickedDimension(selectedDimension);
        }
    }
    
    private boolean isCurrencyAvailable() {
        return mMenuController.getCurrency() != null;
    }
    
    private void initAddToCartUi() {
        initOutOfStock();
        initAddToCartButton();
    }
    
    private String currentFormattedPrice() {
        String formattedPrice;
        // The dimension price is used only when the product is in stock, has dimensions and every
        // option is chosen. In all other cases the product-level price is formatted.
        if (!isOutOfStock() && dimensionsExists() && mItemPickerView.isAllOptionsSelected()) {
            formattedPrice = PriceFormatter.format(mMenuController.getCurrency(), selectedDimension());
        } else {
            formattedPrice = PriceFormatter.format(mMenuController.getCurrency(), mProductModel);
        }
        return formattedPrice;
    }
    
    private Dimension selectedDimension() {
        // Reads the picked dimension from the model, not from the picker.
        return mProductModel.pickedDimension();
    }
    
    private boolean isOutOfStock() {
        return mProductModel.isOutOfStock();
    }
    
    private void initOutOfStock() {
        // Out-of-stock products show the label and hide the picker. Otherwise the subclass decides
        // the picker's visibility.
        if (isOutOfStock()) {
            mOutOfStockTv.setVisibility(View.VISIBLE);
            mItemPickerView.setVisibility(View.GONE);
        } else {
            mOutOfStockTv.setVisibility(View.GONE);
            mItemPickerView.setVisibility(getPickerVisibility());
        }
    }
    
    /**
     * Depends on currency existence and other rules.
     */
    private void initAddToCartButton() {
        // The click listener is attached only when the button is shown, that is, when prices are
        // visible and the item is in stock.
        if (!mIsPriceHidden && !isOutOfStock()) {
            mAddToCartButton.setVisibility(View.VISIBLE);
            mAddToCartButton.setOnClickListener(mOnClickListener);
        } else {
            mAddToCartButton.setVisibility(View.GONE);
        }
    }
    
    private boolean dimensionsExists() {
        return mProductModel.isAnyDimension();
    }
    
    /**
     * Visibility constant applied to the picker for in-stock products.
     */
    protected abstract int getPickerVisibility();
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d("onRequestPermissionsResult, requestCode[" + requestCode + "]");
        
        if (mShareHelper != null) {
            // The share helper gets the permission result once and is then released.
            mShareHelper.onRequestPermissionsResult(requestCode, grantResults);
            mShareHelper = null;
        }
    }
    
    @OnClick(R.id.product_details_container)
    public void onProductDetailsClicked() {
        // Passes the product's descriptions to the about-product screen.
        mMenuController.getNavigationController().goAboutProduct(mProductModel.getDescriptions());
    }
    
    @OnClick(R.id.chat_btn)
    public void onChatClicked() {
        // Ignores the tap until a product has been received.
        if (mProductModel != null) {
            ChatInitialMessage chatInitialMessage = ProductChatMessageBuilder.build(mProductModel, currentFormattedPrice());
            mMenuController.getNavigationController().goAdminChatRoom(chatInitialMessage);
        }
    }
    
    @OnClick(R.id.product_details_share_btn)
    public void onShareClicked() {
        Timber.d("onShareClicked");
        // Guards the share button against repeated taps.
        MultiplyClickPreventor.prevent(mShareFab);
        
        AppSettings appSettings = mMenuController.appConfigStorage().appSettings();
        String message = ShareMessageBuilder.createShareProductMessage(getContext(), 
                appSettings.getShareConfig(), 
                mProductModel, currentFormattedPrice());

        // Each tap builds a new helper from the formatted message and the app brand, replacing any
        // earlier one.
        mShareHelper = new ShareHelper(this, message, null, null, mMenuController.appConfigStorage().appBrand());
        mShareHelper.share();
    }
    
    @OnClick(R.id.product_details_wish_btn)
    public void onWishListClicked() {
        Timber.d("onWishListClicked");
        MultiplyClickPreventor.prevent(mWishFab);
        // The state is read before the toggle so that the request matches the state before the
        // tap: a wished product sends a remove. The icon flips right away, before the presenter
        // request is made.
        boolean isWished = mProductModel.getIsWished();
        toggleWishListButton();
        int productId = mProductModel.getId();
        if (isWished) {
            mPresenter.requestRemoveFromWishList(productId);
        } else {
            mPresenter.requestAddToWishList(productId);
        }
    }
    
    @OnClick(R.id.item_picker)
    public void onChooseDimensionsClicked() {
        mItemPickerView.showPicker(getFragmentManager());
    }
    
    @Override
    public void showErrorToast(Integer errorCode, String message) {
        Timber.d("showErrorToast");
        ErrorHelper.showToast(getContext(), errorCode, message);
    }
    
    @Override
    public void toggleWishListButton() {
        Timber.d("toggleWishListButton");
        // Flips the model's wish flag, then redraws the icon from the new value.
        mProductModel.setIsWished(!mProductModel.getIsWished());
        setWishButton(mProductModel.getIsWished());
    }
    
    @Override
    public void onProductInfoReceived(ProductModel productModel) {
        // Syncs the model with the cart before it is stored and bound.
        mProductCartManager.synchronizeProductWithCart(productModel);
        mProductModel = productModel;
        // Calls the private overload of the same name, which advances the flipper and shows the
        // wish button.
        onProductInfoReceived();
        mShareFab.setVisibility(View.VISIBLE);
        initProductInfo();
        initAddToCartUi();
        setTitle(productModel.getName());

        // Products without dimensions show their price right away and always hide the picker,
        // overriding what initOutOfStock set. Products with dimensions get their price later
        // through updatePrice.
        if (!mProductModel.isAnyDimension()) {
            mItemPickerView.setVisibility(View.GONE);
            ProductPriceHelper.initPriceProductDetails(
                    mIsPriceHidden,
                    mProductModel,
                    mMenuController,
                    mProductPriceView,
                    mOldPriceView);
        }
    }

    @Override
    public void onGetDimensionsSuccess(List<DimensionsModel> dimensionsList) {
        // The picker is filled only for products that are in stock; this fragment serves as its
        // listener.
        if (!isOutOfStock()) {
            mItemPickerView.initPicker(mProductModel, dimensionsList, this);
        }
    }
    
    /**
     * Private overload, separate from the contract callback that takes a model.
     */
    private void onProductInfoReceived() {
        Timber.d("onProductInfoReceived");
        
        // Advances the flipper by one child on each call.
        mProgressViewFlipper.showNext();
        mWishFab.setVisibility(View.VISIBLE);
        setWishButton(mProductModel.getIsWished());
    }
    
    private void setWishButton(boolean value) {
        // Shows the pressed icon when the product is wished and the plain icon otherwise.
        mWishFab.setImageDrawable(value ? getWishPressedIcon() : getWishIcon());
    }
    
    @Override
    public void onPhotoClicked(ImageView sender, int startPosition) {
        Timber.d("onPhotoClicked, position " + startPosition);

        // Opens the fullscreen gallery at the tapped photo. The request code lets onActivityResult
        // read the last viewed position.
        FullscreenImageGalleryActivity.show(this, FULLSCREEN_IMAGE_GALLERY_REQUEST_CODE,
                sender, mProductModel.getFiles(), startPosition);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FULLSCREEN_IMAGE_GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Takes the position the gallery returned (0 if absent) and passes it to the subclass.
            setCurrentItem(data.getIntExtra("POSITION_EXTRA", 0));
        }
    }
    
    @Override
    public void onItemSelected(Option option, boolean isRequestProcessing) {
        // Passes the chosen option to the picker so it can update the values still available.
        mItemPickerView.updateAvailableValue(option, isRequestProcessing, false);
    }

    @Override
    public void updatePrice(Dimension dimension) {
        // Gets the currency through the price helper's getValidCurrency rather than passing the
        // controller as the other call does.
        ProductPriceHelper.initPriceProductDetails(
                mIsPriceHidden,
                mProductModel,
                ProductPriceHelper.getValidCurrency(mMenuController),
                dimension,
                mProductPriceView,
                mOldPriceView);
    }

    /**
     * Confirm of the dimension dialog. If every option is chosen, it updates the price, refreshes
     * the picker and dismisses the dialog. Otherwise it shows an error toast and the dialog stays
     * open.
     */
    @Override
    public void onConfirmClicked(DialogFragment dialogFragment) {
        //validation of all dimensions choices
        if (mItemPickerView.isAllOptionsSelected()) {
            //update price
            updatePrice(mItemPickerView.getSelectedDimension());
            //update data
            mItemPickerView.updateAvailableValue(null, false, true);
            dialogFragment.dismiss();
        } else {
            ShowToastHelper.show(getContext(), R.string.CHOSE_ALL_OPTIONS, ToastType.ERROR);
        }
    }
    
    /**
     * Runs on the main thread: adds the product to the cart, goes to the home page, then opens the
     * shop categories.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoShopCategoriesEvent(GoToShopCategoriesEvent event) {
        performAddProduct();
        mMenuController.getNavigationController().goHomePage();
        mMenuController.getNavigationController().goShopCategory();
    }
    
    /**
     * Same as the categories event, but ends on the cart screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToCartEvent(GoToCartEvent event) {
        performAddProduct();
        mMenuController.getNavigationController().goHomePage();
        mMenuController.getNavigationController().goMyCart();
    }
    
    protected void showShoppingPopup() {
        // The dialog comes from the shop template and is shown in the child fragment manager under
        // its TAG.
        mMenuController.getShopTemplate().createShoppingDialogFragment()
                .show(getChildFragmentManager(), BaseShoppingDialogFragment.TAG);
    }
    
    /**
     * Bumps the picked dimension's quantity, then hands the model to the cart manager.
     */
    private void performAddProduct() {
        prepareProductForCart();
        mProductCartManager.addProduct(mProductModel);
    }

    /**
     * Add-to-cart handler. It is attached only by initAddToCartButton.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View sender) {
            MultiplyClickPreventor.prevent(sender);
            
            //Shows an error toast while not all options are selected
            if (mProductModel.isAnyDimension() && !mItemPickerView.isAllOptionsSelected()) {

                ShowToastHelper.show(getContext(), R.string.CHOOSE_CHARACTERISTIC,
                        ToastType.ERROR);
            } else {
                // Products with components go to the sub-products screen; all others open the
                // shopping dialog.
                if (mProductModel.getIsAnyComponent()) {
                    goToIngredients();
                } else {
                    showShoppingPopup();
                }
            }
        }
    };
    
    /**
     * Bumps the picked dimension's quantity and opens the sub-products screen with the model. This
     * path does not call the cart manager.
     */
    protected void goToIngredients() {
        Timber.d("mOnAddToCartListener onClick");
        prepareProductForCart();
        mMenuController.getNavigationController().goSubProducts(mProductModel);
    }
    
}
