/*
 * Supplies the Substance-styled shop screens and list parts through AbstractShopTemplate: fragment
 * factories, layout resource ids for list rows, view holders for the dimension picker and the
 * cart, and setup for several RecyclerViews and buttons. Button backgrounds are built by
 * ButtonStyleFactoryKt.substanceButtonBg from the MenuController's brand gradient, and the dialog
 * picker holders take that gradient's first colour. Restyling the brand therefore changes both.
 * getCartViewHolder inflates whatever cartProductLayoutItemId returns, and initCartEmptyLayout
 * reuses initCartCheckoutButton, so each of those pairs stays in step. The class holds no fields
 * and keeps nothing between calls.
 */
package com.ralvevex.app2449.model.template.substance;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.shop.category.BaseShopCategoriesFragment;
import com.ralvevex.app2449.fragment.shop.category.SubstanceShopCategoriesFragment;
import com.ralvevex.app2449.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.app2449.fragment.shop.finalize.SubstanceFinalizePurchaseFragment;
import com.ralvevex.app2449.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.app2449.fragment.shop.mycart.SubstanceCartFragment;
import com.ralvevex.app2449.fragment.shop.productdetails.SubstanceProductDetailsFragment;
import com.ralvevex.app2449.fragment.shop.productdetails.aboutproduct.BaseAboutProductFragment;
import com.ralvevex.app2449.fragment.shop.productdetails.aboutproduct.SubstanceAboutProductFragment;
import com.ralvevex.app2449.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.app2449.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.app2449.fragment.shop.productlist.SubstanceProductListFragment;
import com.ralvevex.app2449.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.app2449.fragment.shop.shoppingdialog.SubstanceShoppingDialogFragment;
import com.ralvevex.app2449.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.app2449.fragment.shop.subproduct.SubstanceIngredientsListFragment;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.model.shop.productdetails.Description;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app2449.recycler.OnUpdateListener;
import com.ralvevex.app2449.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app2449.recycler.adapter.shop.ProductSubstanceAdapter;
import com.ralvevex.app2449.recycler.filter.ProductsListFilter;
import com.ralvevex.app2449.recycler.holder.shop.cart.BaseCartViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.cart.SubstanceCartViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.BaseDialogPickerViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.BaseDimensionViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.DialogPickerSubstanceColorViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.DialogPickerSubstanceTextViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.SubstanceDimensionColorViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.SubstanceDimensionTextViewHolder;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

public class SubstanceShopTemplate extends AbstractShopTemplate {

    @Override
    public BaseShopCategoriesFragment createCategoriesFragment() {
        // The no-argument overload opens categories without a starting ShopCategoryModel.
        return SubstanceShopCategoriesFragment.newInstance();
    }

    @Override
    public BaseShopCategoriesFragment createCategoriesFragment(ShopCategoryModel shopCategoryModel) {
        // Passes the given category to the same factory that the no-argument overload calls
        // without one.
        return SubstanceShopCategoriesFragment.newInstance(shopCategoryModel);
    }

    @Override
    public BaseProductListFragment createProductListFragment(ShopCategoryModel category) {
        return SubstanceProductListFragment.newInstance(category);
    }

    @Override
    public BaseProductDetailsFragment createProductDetailsFragment(int productId) {
        // The details screen gets only the product id, not a ProductModel.
        return SubstanceProductDetailsFragment.newInstance(productId);
    }

    @Override
    public BaseIngredientsListFragment createIngredientsListFragment(ProductModel product) {
        // The ingredients list is built from the whole ProductModel, unlike the details screen,
        // which gets only an id.
        return SubstanceIngredientsListFragment.newInstance(product);
    }

    @Override
    public BaseAboutProductFragment createAboutProductFragment(List<Description> descriptions) {
        return SubstanceAboutProductFragment.newInstance(descriptions);
    }

    @Override
    public BaseCartFragment createCartFragment(List<ProductModel> products) {
        // Cart and checkout both receive the product list exactly as passed; this class keeps no
        // reference to it.
        return SubstanceCartFragment.newInstance(products);
    }

    @Override
    public BaseFinalizePurchaseFragment createFinalizePurchaseFragment(List<ProductModel> products) {
        return SubstanceFinalizePurchaseFragment.newInstance(products);
    }

    @Override
    public BaseShoppingDialogFragment createShoppingDialogFragment() {
        return SubstanceShoppingDialogFragment.newInstance();
    }

    @Override
    public int shopCategoryLayoutItemId() {
        // These layout ids are returned for callers to inflate rows with; only the cart id is also
        // read inside this class.
        return R.layout.item_shop_category_substance;
    }

    @Override
    public int getDiscountedProductItemLayoutId() {
        return R.layout.item_substance_discounted_product;
    }

    @Override
    public int productIngredientsItemLayoutId() {
        return R.layout.item_substance_ingredient;
    }

    @Override
    public int aboutProductItemLayoutId() {
        return R.layout.item_substance_about_product_details;
    }

    @Override
    public int cartProductLayoutItemId() {
        // getCartViewHolder inflates this id, so changing it here changes the cart rows built
        // there too.
        return R.layout.item_cart_substance;
    }

    @Override
    public int getIngredientCartItemLayoutId() {
        return R.layout.item_cart_substance_ingredients;
    }

    @Override
    public void initConfirmPickButton(Button btn, MenuController menu, Resources resources) {
        // The background is rebuilt from the brand gradient on each call, so the button follows
        // the MenuController it is given.
        btn.setBackground(ButtonStyleFactoryKt.substanceButtonBg(resources, menu.getBrandGradient()));
    }

    @Override
    public RecyclerView.LayoutManager getDimensionsLayoutManager(Context context) {
        // Three columns per row: seven dimension values, for example, fill rows of 3, 3 and 1.
        return new GridLayoutManager(context, 3);
    }

    @Override
    public BaseDialogPickerViewHolder getDialogPickerTextViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menu) {
        View view = inflater.inflate(R.layout.item_substance_picker_text, parent, false);
        // Only the first colour of the brand gradient is passed, so the gradient's colour array
        // must hold at least one entry or index 0 fails.
        return new DialogPickerSubstanceTextViewHolder(view, menu.getBrandGradient().getColors()[0]);
    }

    @Override
    public BaseDialogPickerViewHolder getDialogPickerColorViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menu) {
        View view = inflater.inflate(R.layout.item_substance_picker_color, parent, false);
        // Same first-colour rule as the text picker holder, applied to the colour picker layout.
        return new DialogPickerSubstanceColorViewHolder(view, menu.getBrandGradient().getColors()[0]);
    }

    @Override
    public BaseDimensionViewHolder getDimensionTextViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_substance_dimension_text, parent, false);
        // Dimension holders, unlike the dialog picker holders, get no MenuController and so no
        // brand colour.
        return new SubstanceDimensionTextViewHolder(view);
    }

    @Override
    public BaseDimensionViewHolder getDimensionColorViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_substance_dimension_color, parent, false);
        return new SubstanceDimensionColorViewHolder(view);
    }

    @Override
    public BaseCartViewHolder getCartViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController, OnUpdateListener updateListener) {
        // Inflates through cartProductLayoutItemId rather than naming the resource directly, so
        // both stay in step.
        View view = inflater.inflate(cartProductLayoutItemId(), parent, false);
        return new SubstanceCartViewHolder(view, menuController, updateListener);
    }

    @Override
    public void initShopCategoriesRecycler(RecyclerViewWithEmptyPlaceholder recyclerView) {
    }

    @Override
    public RecyclerView.LayoutManager initProductListRecycler(RecyclerView recyclerView) {
        // The manager uses the recycler's own Context and, by LinearLayoutManager's default, lays
        // the products out in a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Returns the same manager that was set, so the caller works with the instance the
        // recycler actually uses.
        return layoutManager;
    }

    @Override
    public FilteredProductsListAdapter getProductListAdapter(MenuController menuController, ProductsListFilter.OnFilterResultListener filterResultListener) {
        // The adapter receives the filter result listener together with the MenuController;
        // nothing else is configured here.
        return new ProductSubstanceAdapter(menuController, filterResultListener);
    }

    @Override
    public void initCartRecycler(RecyclerView recyclerView) {
        // The cart uses a plain vertical list; unlike initProductListRecycler, the manager is not
        // returned.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    @Override
    public void initCartCheckoutButton(Activity activity, Button btn, MenuController menuController) {
        // The background comes from the brand gradient, and the text is set to white whatever the
        // gradient colours are.
        btn.setBackground(ButtonStyleFactoryKt.substanceButtonBg(activity.getResources(), menuController.getBrandGradient()));
        btn.setTextColor(Color.WHITE);
    }

    @Override
    public void initCartEmptyLayout(Activity activity, Button btn, MenuController menuController) {
        // The empty-cart button gets exactly the checkout button styling, so changes to
        // initCartCheckoutButton apply here as well.
        initCartCheckoutButton(activity, btn, menuController);
    }

}
