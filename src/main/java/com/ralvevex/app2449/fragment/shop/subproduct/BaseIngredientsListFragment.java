/*
 * Lists a product's components in a RecyclerView, keeps a free-component counter up to date and
 * hands the product to the cart manager. The product arrives in the arguments bundle and is read
 * in onViewCreated, which passes it to both the adapter and the counter text. While the view
 * exists, the fragment is registered on the default EventBus. Navigation and finish events add the
 * product to the cart, and free-count events refresh the counter and the adapter. mMenuController
 * is set in onAttach, so onAttach must run before any view callback that uses it; subclasses
 * supply the layout, the menu, the toolbar views and the title handling.
 */
package com.ralvevex.app2449.fragment.shop.subproduct;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.app2449.model.eventbus.shop.FinishAddProductEvent;
import com.ralvevex.app2449.model.eventbus.shop.GoToShopCategoriesEvent;
import com.ralvevex.app2449.model.eventbus.shop.UpdateFreeCounterEvent;
import com.ralvevex.app2449.model.shop.GoToCartEvent;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.recycler.OnUpdateListener;
import com.ralvevex.app2449.recycler.adapter.shop.SubProductAdapter;
import com.ralvevex.app2449.recycler.decoration.SpacesItemDecoration;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseIngredientsListFragment extends Fragment implements View.OnClickListener, OnUpdateListener, OnDrawerOptionEnabled {

    /**
     * Key that getArgumentsBundle writes the product under and onViewCreated reads it back from.
     */
    private static final String PRODUCT_EXTRA = "PRODUCT_EXTRA";

    @BindView(R.id.free_counter_text)
    TextView mFreeCounterText;
    @BindView(R.id.sub_product_recycler)
    RecyclerView mSubProductRecycler;

    @BindView(R.id.add_to_cart_btn)
    Button mAddToCartButton;

    /**
     * Host activity cast in onAttach; subclasses also use it in their onViewCreated for toolbar
     * and button styling.
     */
    protected MenuController mMenuController;
    private ProductModel mProduct;
    private SubProductAdapter mAdapter;

    @BindColor(R.color.free_sub_products)
    int mFreeSubProductColor;

    /**
     * Subclass newInstance factories pass this bundle to setArguments, so the product is read back
     * from the arguments rather than set through a setter.
     */
    @NonNull
    protected static Bundle getArgumentsBundle(ProductModel product) {
        Bundle args = new Bundle();
        args.putSerializable(PRODUCT_EXTRA, product);
        return args;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every later use of the controller (adapter, cart manager, navigation, settings) depends
        // on this cast having produced the activity.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the options menu callbacks below are not called, and the cart counter
        // in the menu is never inflated or refreshed.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // The hook runs after ButterKnife binding, so subclasses can find their own views before
        // onResume calls setToolbarTitle or their onViewCreated overrides use them.
        onViewInflated(view);
        // Pairs with unregister in onDestroyView, so the subscriber methods only fire while the
        // bound views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Assumes the arguments were set through getArgumentsBundle; without them getArguments
        // returns null and this line throws.
        mProduct = (ProductModel) getArguments().getSerializable(PRODUCT_EXTRA);
        initRecycler();
        // Only the button's visibility is changed here; its click listener is still attached
        // below.
        if (mMenuController.appConfigStorage().appSettings().isPricesHidden()) {
            mAddToCartButton.setVisibility(View.GONE);
        }
        // The initial count comes from the product itself; later values come from
        // UpdateFreeCounterEvent.
        updateSubCategoryFreeCounter(mProduct.availableFreeComponents());
        mAddToCartButton.setOnClickListener(this);
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new SubProductAdapter(mProduct, mMenuController);
        mSubProductRecycler.setAdapter(mAdapter);
        mSubProductRecycler.setLayoutManager(linearLayoutManager);
        int space = (int) getResources().getDimension(R.dimen.cart_recycler_item_bottom_space);
        mSubProductRecycler.addItemDecoration(new SpacesItemDecoration(space));
        // The components are added only after the adapter is attached and the layout manager is
        // set.
        mAdapter.addAll(mProduct.getComponents());
    }

    private void updateSubCategoryFreeCounter(int freeCounter) {
        Timber.d("updateSubCategoryFreeCounter");
        mFreeCounterText.setText(getString(R.string.SUB_PRODUCT_FREE_COUNTER, freeCounter));
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        setToolbarTitle(getString(R.string.INGREDIENTS));
    }

    @Override
    public void update() {
        Timber.d("onActionButtonClicked");
        // Posting defers notifyDataSetChanged to the view's message queue, so it runs after the
        // current layout or scroll pass instead of during it.
        mSubProductRecycler.post(() -> mAdapter.notifyDataSetChanged());
    }

    @Override
    public void onClick(View v) {
        Timber.d("onClick");
        MultiplyClickPreventor.prevent(v);
        // The dialog comes from the shop template and is shown in the child fragment manager under
        // BaseShoppingDialogFragment.TAG.
        mMenuController.getShopTemplate().createShoppingDialogFragment().show(getChildFragmentManager(), BaseShoppingDialogFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoShopCategoriesEvent(GoToShopCategoriesEvent event) {
        // The product is added to the cart before navigation starts, and the home page is opened
        // before the shop category.
        performAddProduct();
        mMenuController.getNavigationController().goHomePage();
        mMenuController.getNavigationController().goShopCategory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToCartEvent(GoToCartEvent event) {
        performAddProduct();
        mMenuController.getNavigationController().goHomePage();
        mMenuController.getNavigationController().goMyCart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFreeCounterEvent(UpdateFreeCounterEvent event) {
        // Remaining free picks are the product's allowance minus the count in the event, floored
        // at zero. For example, an allowance of 3 with 1 gives 2 and true below, 3 gives 0 and
        // false, and 5 gives -2, clamped to 0.
        int freeCurrCount = mProduct.getNumberOfFreeComponents() - event.getFreeCount();
        freeCurrCount = freeCurrCount > 0 ? freeCurrCount : 0;
        updateSubCategoryFreeCounter(freeCurrCount);
        mAdapter.updateSubProductFreeState(freeCurrCount > 0 && freeCurrCount <= mProduct.getNumberOfFreeComponents());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAddProductEvent(FinishAddProductEvent event) {
        performAddProduct();
    }

    private void performAddProduct() {
        // Runs before addProduct, so the product handed to the cart manager already reflects the
        // picked sub-products.
        mProduct.fillPickedSubProducts();
        mMenuController.getProductCartManager().addProduct(mProduct);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The counter is refreshed each time the menu is prepared, so it follows changes to the
        // cart.
        mMenuController.getProductCartManager().updateCounter(menu, mMenuController);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuLayoutId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void onViewInflated(View view);

    @MenuRes
    protected abstract int getMenuLayoutId();

    protected abstract void setToolbarTitle(String title);
}
