/*
 * Shows one cart product as a list row and turns the row's controls into cart changes. The
 * constructor binds the views with ButterKnife, lets the subclass find its own views through
 * onViewInflated, and keeps the MenuController and its cart manager. bind stores the product, runs
 * the subclass hook onViewBind, then fills the photo, counter, title, price and the list of picked
 * components. A counter step of -1 or +1 and a remove click are sent to the ProductCartManager,
 * and each is followed by OnUpdateListener.update so the owning list can refresh.
 */
package com.ralvevex.app2449.recycler.holder.shop.cart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.shop.CartComponentRemovedEvent;
import com.ralvevex.app2449.model.shop.productdetails.Component;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.model.tool.ProductCartManager;
import com.ralvevex.app2449.recycler.OnUpdateListener;
import com.ralvevex.app2449.recycler.adapter.shop.cart.CartSubProductAdapter;
import com.ralvevex.app2449.recycler.util.ProductPriceHelper;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.view.BaseIntCounterView;
import com.ralvevex.app2449.view.IntCounterHorizontalView;

import java.util.List;

public abstract class BaseCartViewHolder extends RecyclerView.ViewHolder implements BaseIntCounterView.OnCounterChangedListener {

    @BindView(R.id.counter_view) IntCounterHorizontalView mCounterHorizontalView;
    @BindView(R.id.cart_product_photo) ImageView mProductPhotoView;
    @BindView(R.id.cart_product_title) TextView mTitleView;
    @BindView(R.id.cart_product_price) TextView mPriceView;
    @BindView(R.id.cart_product_old_price) TextView mOldPriceView;
    @BindView(R.id.sub_products_recycler) RecyclerView mSubProductsRecycler;
    @BindView(R.id.cart_ingredients_title) TextView mCartIngredientsView;

    /**
     * onCounterChanged acts only on these two values; any other value falls through the switch and
     * does nothing.
     */
    private static final int DECREMENTED = -1;
    private static final int INCREMENTED = 1;

    protected final MenuController mMenuController;
    /**
     * Package-private so subclasses can read it in onViewBind; it stays null until the first bind.
     */
    ProductModel mProduct;

    private final ProductCartManager productCartManager;
    private final OnUpdateListener mOnUpdateListener;

    /**
     * Given to the cart manager with every increment and decrement. When the product can no longer
     * be added, it shows an out-of-stock toast and disables the counter's increase button;
     * otherwise it enables the button again.
     */
    private ProductCartManager.OnUpdateProductListener mOnUpdateProductListener = new ProductCartManager.OnUpdateProductListener() {
        @Override
        public void onProductUpdated(ProductModel product) {
            if (!product.canAddProduct()) {
                ShowToastHelper.show(mCounterHorizontalView.getContext(), R.string.PRODUCT_IS_OUT_OF_STOCK, ToastType.INFO);
                mCounterHorizontalView.setIncreaseEnable(false);
            } else {
                mCounterHorizontalView.setIncreaseEnable(true);
            }
        }
    };

    BaseCartViewHolder(View itemView, MenuController menuController, OnUpdateListener onUpdateListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This runs before mMenuController and productCartManager are assigned, so overrides may
        // only look up views here. SubstanceCartViewHolder relies on those views being set when
        // super returns.
        onViewInflated(itemView);
        mMenuController = menuController;
        productCartManager = menuController.getProductCartManager();
        mOnUpdateListener = onUpdateListener;
    }

    protected abstract void onViewInflated(View view);

    public void bind(ProductModel product) {
        mProduct = product;
        // Runs after mProduct is set but before the counter, title, price and components are
        // filled, so subclasses can read the new product here.
        onViewBind();
        mMenuController.getImageDownloader().downloadArtyGeekImage(product.productPicture(), mProductPhotoView);

        mCounterHorizontalView.setCounter(product.quantityInCart());
        boolean canAddProduct = product.canAddProduct();
        // The listener is attached after setCounter, so the stored quantity is restored before
        // this holder is listening.
        mCounterHorizontalView.setOnCounterChangedListener(this);
        // Set on every bind, because a recycled row may still carry the disabled state from the
        // product it showed before.
        mCounterHorizontalView.setIncreaseEnable(canAddProduct);

        mTitleView.setText(product.getName());
        setupProductPrice();

        fillSubProductsList();
    }

    protected abstract void onViewBind();

    private void fillSubProductsList() {
        List<Component> components = mProduct.getPickedComponents();
        // With no picked components, both the nested list and its title are hidden.
        if (Utils.isEmpty(components)) {
            mSubProductsRecycler.setVisibility(View.GONE);
            mCartIngredientsView.setVisibility(View.GONE);

        } else {
            mSubProductsRecycler.setVisibility(View.VISIBLE);
            mCartIngredientsView.setVisibility(View.VISIBLE);

            // A new layout manager and adapter are built on every bind. The adapter gets a
            // CartComponentRemovedEvent builder already set to this product, so its events refer
            // to the product this row now shows.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mSubProductsRecycler.getContext());
            mSubProductsRecycler.setLayoutManager(layoutManager);
            RecyclerView.Adapter adapter = new CartSubProductAdapter(components, mMenuController,
                    new CartComponentRemovedEvent.Builder().setProduct(mProduct));
            mSubProductsRecycler.setAdapter(adapter);
        }
    }

    private void setupProductPrice() {
        // Writes the current and old price into their two text views, in the currency that
        // ProductPriceHelper.getValidCurrency picks from the controller.
        ProductPriceHelper.showListProductPrices(false, mProduct, ProductPriceHelper.getValidCurrency(mMenuController), null,
                mPriceView, mOldPriceView);
    }

    @OnClick({R.id.cart_product_photo, R.id.cart_product_title})
    void onProductClicked() {
        mMenuController.getNavigationController().goProductDetails(mProduct.getId());
    }

    /**
     * Removes the whole product whatever its quantity, then asks the listener to refresh.
     * Subclasses wire this to their own delete controls.
     */
    protected void onRemoveFromCartClicked() {
        productCartManager.removeProduct(mProduct);
        mOnUpdateListener.update();
    }

    @Override
    public void onCounterChanged(int counterValue) {
        ProductCartManager cartManager = mMenuController.getProductCartManager();
        switch (counterValue) {
            case DECREMENTED:
                cartManager.decrementProductQuantity(mProduct, mOnUpdateProductListener);
                // update is called right after the cart call returns; it does not wait for
                // mOnUpdateProductListener.
                mOnUpdateListener.update();
                return;
            case INCREMENTED:
                cartManager.incrementProductQuantity(mProduct, mOnUpdateProductListener);
                mOnUpdateListener.update();
                return;
        }
    }
}
