/*
 * Supplies the blueberry-styled shop, as fragments for categories, product lists, product details,
 * ingredients, product descriptions, the cart, checkout and the shopping dialog, plus the view
 * holders, recycler setup and button styling those screens use. The brand colour from
 * MenuController drives the confirm-pick button, the text picker rows and both cart buttons. The
 * layout-id methods at the end also feed this class itself: getCartViewHolder inflates whatever
 * cartProductLayoutItemId returns, so the cart row layout is named in one place. The only state is
 * what the callers pass in.
 */
package com.ralvevex.app2449.model.template.blueberry;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.ralvevex.app2449.fragment.shop.category.BlueberryShopCategoriesFragment;
import com.ralvevex.app2449.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.app2449.fragment.shop.finalize.BlueberryFinalizePurchaseFragment;
import com.ralvevex.app2449.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.app2449.fragment.shop.mycart.BlueberryCartFragment;
import com.ralvevex.app2449.fragment.shop.productdetails.BlueberryProductDetailsFragment;
import com.ralvevex.app2449.fragment.shop.productdetails.aboutproduct.BaseAboutProductFragment;
import com.ralvevex.app2449.fragment.shop.productdetails.aboutproduct.BlueberryAboutProductFragment;
import com.ralvevex.app2449.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.app2449.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.app2449.fragment.shop.productlist.BlueberryProductListFragment;
import com.ralvevex.app2449.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.app2449.fragment.shop.shoppingdialog.BlueberryShoppingDialogFragment;
import com.ralvevex.app2449.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.app2449.fragment.shop.subproduct.BlueberryIngredientsListFragment;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.model.shop.productdetails.Description;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app2449.recycler.OnUpdateListener;
import com.ralvevex.app2449.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app2449.recycler.adapter.shop.ProductBlueberryAdapter;
import com.ralvevex.app2449.recycler.filter.ProductsListFilter;
import com.ralvevex.app2449.recycler.holder.shop.cart.BaseCartViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.cart.BlueberryCartViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.BaseDialogPickerViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.BaseDimensionViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.BlueberryDimensionsColorViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.BlueberryDimensionsTextViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.DialogPickerBlueberryColorViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.DialogPickerBlueberryTextViewHolder;
import com.ralvevex.app2449.util.ColorButtonHelper;
import com.ralvevex.app2449.util.MeasureUtils;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

public class BlueberryShopTemplate extends AbstractShopTemplate {

    @Override
    public BaseShopCategoriesFragment createCategoriesFragment() {
        return BlueberryShopCategoriesFragment.newInstance();
    }

    @Override
    public BaseShopCategoriesFragment createCategoriesFragment(ShopCategoryModel parent) {
        // Overload that hands a parent category to the fragment; the no-argument version above
        // passes none.
        return BlueberryShopCategoriesFragment.newInstance(parent);
    }

    @Override
    public BaseProductListFragment createProductListFragment(ShopCategoryModel categoryModel) {
        return BlueberryProductListFragment.newInstance(categoryModel);
    }

    @Override
    public BaseProductDetailsFragment createProductDetailsFragment(int productId) {
        // Product details are built from an id alone, so the fragment has to load the product
        // itself.
        return BlueberryProductDetailsFragment.newInstance(productId);
    }

    @Override
    public BaseIngredientsListFragment createIngredientsListFragment(ProductModel productModel) {
        return BlueberryIngredientsListFragment.newInstance(productModel);
    }

    @Override
    public BaseAboutProductFragment createAboutProductFragment(List<Description> descriptions) {
        return BlueberryAboutProductFragment.newInstance(descriptions);
    }

    @Override
    public BaseCartFragment createCartFragment(List<ProductModel> products) {
        return BlueberryCartFragment.newInstance(products);
    }

    @Override
    public BaseFinalizePurchaseFragment createFinalizePurchaseFragment(List<ProductModel> products) {
        return BlueberryFinalizePurchaseFragment.newInstance(products);
    }

    @Override
    public BaseShoppingDialogFragment createShoppingDialogFragment() {
        return BlueberryShoppingDialogFragment.newInstance();
    }

    @Override
    public void initConfirmPickButton(Button confirmPickButton, MenuController menuController, Resources res) {
        // Only the brand colour is applied, through the simple-button style of ColorButtonHelper;
        // the Resources argument plays no part in this template.
        ColorButtonHelper.setColorSimpleButton(menuController.getBrandColor(), confirmPickButton);
    }

    @Override
    public RecyclerView.LayoutManager getDimensionsLayoutManager(Context context) {
        // Dimension options lie in one horizontal row, in normal order (the false turns off
        // reversed layout), and scroll sideways when they overflow.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public BaseDialogPickerViewHolder getDialogPickerTextViewHolder(LayoutInflater inflater, ViewGroup viewGroup, 
                                                                    MenuController menuController) {
        View dialogContainer = inflater.inflate(R.layout.item_blueberry_picker_text, viewGroup, false);
        // The text picker holder receives the brand colour, while the colour picker holder below
        // is built from its view alone.
        return new DialogPickerBlueberryTextViewHolder(dialogContainer, menuController.getBrandColor());
    }

    @Override
    public BaseDialogPickerViewHolder getDialogPickerColorViewHolder(LayoutInflater inflater, ViewGroup viewGroup, 
                                                                     MenuController menuController) {
        View dialogContainer = inflater.inflate(R.layout.item_blueberry_picker_color, viewGroup, false);
        return new DialogPickerBlueberryColorViewHolder(dialogContainer);
    }

    @Override
    public BaseDimensionViewHolder getDimensionTextViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View dialogContainer = inflater.inflate(R.layout.item_blueberry_dimension_text, viewGroup, false);
        return new BlueberryDimensionsTextViewHolder(dialogContainer);
    }

    @Override
    public BaseDimensionViewHolder getDimensionColorViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View dialogContainer = inflater.inflate(R.layout.item_blueberry_dimension_color, viewGroup, false);
        // Text and colour dimensions use separate layouts and holders, so the caller picks the
        // factory by dimension type.
        return new BlueberryDimensionsColorViewHolder(dialogContainer);
    }

    @Override
    public BaseCartViewHolder getCartViewHolder(LayoutInflater inflater, ViewGroup viewGroup, 
                                                MenuController menuController, OnUpdateListener updateListener) {
        // Inflating through cartProductLayoutItemId means that changing that id changes the layout
        // this holder wraps as well.
        View productContainer = inflater.inflate(cartProductLayoutItemId(), viewGroup, false);
        // The update listener goes to each cart row so it can report changes to the row's product
        // back to the screen.
        return new BlueberryCartViewHolder(productContainer, menuController, updateListener);
    }

    /**
     * Left empty, so the categories recycler keeps whatever setup the fragment or its layout
     * already gave it.
     */
    @Override
    public void initShopCategoriesRecycler(RecyclerViewWithEmptyPlaceholder recycler) {
    }

    @Override
    public GridLayoutManager initProductListRecycler(RecyclerView recycler) {
        // The product list is a grid of two columns.
        int gridColumnCount = 2;
        GridLayoutManager productsLayoutManager = new GridLayoutManager(recycler.getContext(), gridColumnCount);
        recycler.setLayoutManager(productsLayoutManager);
        // setPadding takes pixels, so the 10 dp gap is first converted with the recycler's own
        // resources.
        int paddingDp = MeasureUtils.dp2px(recycler.getResources(), 10F);
        // Padding is set only on the left and right; top and bottom are set to zero.
        recycler.setPadding(paddingDp, 0, paddingDp, 0);
        // The same manager installed on the recycler is returned, so the caller works with the
        // live instance rather than a copy.
        return productsLayoutManager;
    }

    @Override
    public FilteredProductsListAdapter getProductListAdapter(MenuController menuController, 
                                                             ProductsListFilter.OnFilterResultListener resultListener) {
        // The adapter filters products and reports each filter result through the given listener.
        return new ProductBlueberryAdapter(menuController, resultListener);
    }

    @Override
    public void initCartRecycler(RecyclerView cartRecycler) {
        // The cart is a plain vertical list, which is the default orientation of
        // LinearLayoutManager.
        cartRecycler.setLayoutManager(new LinearLayoutManager(cartRecycler.getContext()));
    }

    @Override
    public void initCartCheckoutButton(Activity activity, Button checkoutButton, MenuController menuController) {
        // The background is a filled rounded shape built in the brand colour, so it follows
        // whatever colour MenuController reports at call time.
        Drawable background = ButtonStyleFactoryKt.filledRoundedButtonBg(activity.getResources(),
                menuController.getBrandColor());
        checkoutButton.setBackground(background);
        // White text is fixed, whatever the brand colour behind it.
        checkoutButton.setTextColor(Color.WHITE);
    }

    @Override
    public void initCartEmptyLayout(Activity activity, Button buttonRedirectToCategories, MenuController menuController) {
        // The empty-cart button that leads back to the categories reuses the checkout styling, so
        // any change to initCartCheckoutButton changes both buttons.
        initCartCheckoutButton(activity, buttonRedirectToCategories, menuController);
    }

    @Override
    public int shopCategoryLayoutItemId() {
        return R.layout.item_shop_category_blueberry;
    }

    @Override
    public int cartProductLayoutItemId() {
        return R.layout.item_cart_blueberry;
    }

    @Override
    public int getIngredientCartItemLayoutId() {
        // Ingredient lines in the cart have their own layout, separate from the main cart row
        // returned above.
        return R.layout.item_cart_blueberry_ingredients;
    }

    @Override
    public int getDiscountedProductItemLayoutId() {
        // Discounted products use their own layout id, which a caller picks in place of the normal
        // product item.
        return R.layout.item_blueberry_discounted_product;
    }

    @Override
    public int productIngredientsItemLayoutId() {
        return R.layout.item_blueberry_ingredient;
    }

    @Override
    public int aboutProductItemLayoutId() {
        // Each description passed to createAboutProductFragment is presumably shown with this
        // layout; only the id is given here.
        return R.layout.item_blueberry_about_product_details;
    }
}
