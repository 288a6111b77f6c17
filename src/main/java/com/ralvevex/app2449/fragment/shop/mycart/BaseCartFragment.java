/*
 * Shows a cart list handed in through the fragment arguments, with a total-price line, a checkout
 * button and an empty state whose look each subclass supplies. The view is inflated from the
 * subclass layout and bound, then passed to onViewInflated. onViewCreated then registers for bus
 * events, creates the presenter, loads the cart, sets up the template buttons and the list, and
 * fills in the total. Wish-list taps arrive as bus events: the cart entry's flag is flipped at
 * once and the presenter sends the request, calling toggleWishListButton to flip it back if the
 * request fails. mMenuController, set in onAttach, must exist before any of this runs.
 */
package com.ralvevex.app2449.fragment.shop.mycart;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.eventbus.shop.CartComponentRemovedEvent;
import com.ralvevex.app2449.model.eventbus.shop.WishButtonClickedEvent;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app2449.recycler.adapter.shop.cart.CartProductAdapter;
import com.ralvevex.app2449.recycler.decoration.SpacesItemDecoration;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.PriceFormatter;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseCartFragment extends BaseFragment implements MyCartContract.View {
    public static final String TAG = BaseCartFragment.class.getSimpleName();

    private static final String CART_EXTRA = "CART_EXTRA";

    /**
     * Used by the subclass factories; the list is cast to Serializable, so a list type that is not
     * serializable throws ClassCastException here.
     */
    @NonNull
    protected static Bundle getArgumentsBundle(List<ProductModel> cart) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CART_EXTRA, (Serializable) cart);
        return bundle;
    }

    @BindView(R.id.my_cart_recycler) RecyclerView mRecycler;
    @BindView(R.id.total_price) TextView mTotalPriceView;
    @BindView(R.id.checkout) Button mCheckout;
    @BindView(R.id.continue_shopping_btn) Button mContinueShoppingBtn;
    /**
     * Host activity cast in onAttach; it supplies the shop template, currency, navigation, cart
     * manager and request manager used throughout.
     */
    protected MenuController mMenuController;
    private MyCartContract.Presenter mPresenter;
    /**
     * Wish flags on these elements are changed in place; null until the first onViewCreated and
     * kept when the view is rebuilt.
     */
    private List<ProductModel> mCart;
    private RecyclerView.Adapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu to be called, which hides the activity's menu group on
        // this screen.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");

        View view = inflater.inflate(getLayoutId(), container, false /* attachToRoot */);
        // Fields are bound first, then the subclass looks up its own toolbar and empty views,
        // which setTitle and showEmptyView depend on later.
        ButterKnife.bind(this, view);
        onViewInflated(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Paired with the unregister in onDestroyView, so the handlers below only run while the
        // view exists; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);

        // A new presenter is built each time the view is created.
        mPresenter = new MyCartPresenter(this, mMenuController);
        // Arguments are read only the first time, so a rebuilt view keeps the same list object and
        // any flags already changed in it.
        if (mCart == null) {
            mCart = (List<ProductModel>) getArguments().getSerializable(CART_EXTRA);
        }
        Timber.d("onViewCreated, cart " + mCart);
        mRecycler.setItemAnimator(null);
        AbstractShopTemplate shopTemplate = mMenuController.getShopTemplate();
        shopTemplate.initCartCheckoutButton(getActivity(), mCheckout, mMenuController);
        shopTemplate.initCartEmptyLayout(getActivity(), mContinueShoppingBtn, mMenuController);
        // Both calls read mCart, so they must come after it is loaded.
        initRecycler();
        setTotalPrice();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mAdapter = new CartProductAdapter(mCart, mMenuController, this);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.cart_recycler_item_bottom_space)));
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        showEmptyIfNeed();
        setTitle(getString(R.string.MY_CART));
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.checkout)
    public void onCheckoutClicked() {
        Timber.d("onCheckoutClicked");
        mMenuController.getNavigationController().goFinalize();
    }

    /**
     * Only switches to the empty state; nothing here switches back when items exist.
     */
    private void showEmptyIfNeed() {
        if (mCart.isEmpty()) {
            Timber.d("showEmptyIfNeed, cart is empty");
            showEmptyView();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Timber.d("onPrepareOptionsMenu");
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    /**
     * Called after the cart changes, as from the component-removed handler below; redraws the
     * whole list.
     */
    @Override
    public void update() {
        showEmptyIfNeed();
        setTotalPrice();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Example: three products totalling 12.5 give the string filled with "3", the plural form of
     * ITEM for 3, and 12.5 formatted in the current currency.
     */
    private void setTotalPrice() {
        int nproducts = mCart.size();
        mTotalPriceView.setText(getString(R.string.TOTAL_PRODUCT_PRICE, String.valueOf(nproducts),
                getResources().getQuantityString(R.plurals.ITEM, nproducts), PriceFormatter.format(mMenuController.getCurrency(), calcTotalPrice())));
    }

    /**
     * Adds each product's own total for the current currency id; an empty cart gives 0.
     */
    private double calcTotalPrice() {
        double totalPrice = 0;
        for (ProductModel product : mCart) {
            totalPrice += product.totalPrice(mMenuController.getCurrency().id());
        }
        return totalPrice;
    }

    @Override
    public void showErrorToast(Integer errorResId, String error) {
        Timber.d("showErrorToast");
        ErrorHelper.showToast(getContext(), errorResId, error);
    }

    @Override
    public void toggleWishListButton(int productId) {
        for (ProductModel product : mCart) {
            if (product.getId() == productId) {
                product.setIsWished(!product.getIsWished());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The flag is read before any change decides the request: for product 7 with isWished true,
     * cart entries with id 7 become false and a removal is requested; with false, they become true
     * and an add is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishClickedEventReceived(WishButtonClickedEvent event) {
        Timber.d("onWishClickedEventReceived");
        ProductModel changedProduct = event.product();
        boolean isWished = changedProduct.getIsWished();
        for (ProductModel cartProduct : mCart) {
            if (changedProduct.getId() == cartProduct.getId()) {
                cartProduct.setIsWished(!isWished);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (isWished) {
            mPresenter.requestRemoveFromWishList(changedProduct.getId());
        } else {
            mPresenter.requestAddToWishList(changedProduct.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartSubProductRemovedEventReceived(CartComponentRemovedEvent event) {
        // The cart manager removes the component, then update recomputes the empty state and the
        // total.
        mMenuController.getProductCartManager().removeComponent(event.product(), event.component());
        update();
    }

    @OnClick(R.id.continue_shopping_btn)
    public void onContinueShoppingClicked() {
        Timber.d("onContinueShoppingClicked");
        mMenuController.getNavigationController().goShopCategory();
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Hooks each subclass fills in for its own layout, toolbar and empty state.
     */
    @LayoutRes
    protected abstract int getLayoutId();
    protected abstract void onViewInflated(View view);
    protected abstract void setTitle(String title);
    protected abstract void showEmptyView();
}
