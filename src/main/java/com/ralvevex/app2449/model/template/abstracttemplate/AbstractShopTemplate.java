/*
 * Declares what each visual family must supply for the shop flow. That flow covers the category
 * list, product lists and details, ingredients, cart, purchase finalisation and the dimension
 * picker dialog. Subclasses provide the fragments, ViewHolders, layout resource ids and the setup
 * of recyclers and buttons used along the way. The only concrete member, getShopCategoriesAdapter,
 * depends on the subclass's shopCategoryLayoutItemId, so that id must be a valid layout.
 * TemplateFactory.createShopTemplate picks the subclass and falls back to Blueberry for unknown
 * codes.
 */
package com.ralvevex.app2449.model.template.abstracttemplate;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.shop.category.BaseShopCategoriesFragment;
import com.ralvevex.app2449.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.app2449.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.app2449.fragment.shop.productdetails.aboutproduct.BaseAboutProductFragment;
import com.ralvevex.app2449.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.app2449.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.app2449.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.app2449.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.model.shop.productdetails.Description;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.recycler.OnUpdateListener;
import com.ralvevex.app2449.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app2449.recycler.adapter.shop.ShopCategoryAdapter;
import com.ralvevex.app2449.recycler.filter.ProductsListFilter;
import com.ralvevex.app2449.recycler.holder.shop.cart.BaseCartViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.BaseDialogPickerViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.BaseDimensionViewHolder;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

public abstract class AbstractShopTemplate {

    /**
     * Configures the placeholder-capable recycler that shows shop categories, such as its layout
     * and decorations, for this family.
     */
    public abstract void initShopCategoriesRecycler(RecyclerViewWithEmptyPlaceholder shopCategoriesRecycler);

    public abstract BaseCartFragment createCartFragment(List<ProductModel> products);
    public abstract BaseShopCategoriesFragment createCategoriesFragment();
    /**
     * Overload for a nested level: it receives the parent category, while the no-argument version
     * builds the top-level category screen.
     */
    public abstract BaseShopCategoriesFragment createCategoriesFragment(ShopCategoryModel categoryModel);
    public abstract BaseProductListFragment createProductListFragment(ShopCategoryModel shopCategoryModel);
    public abstract BaseIngredientsListFragment createIngredientsListFragment(ProductModel productModel);
    public abstract BaseFinalizePurchaseFragment createFinalizePurchaseFragment(List<ProductModel> shoppingCart);
    /**
     * startPage is the page the product details screen opens on.
     */
    public abstract BaseProductDetailsFragment createProductDetailsFragment(int startPage);
    public abstract BaseShoppingDialogFragment createShoppingDialogFragment();
    /**
     * Receives the product's Description entries for the about-product screen.
     */
    public abstract BaseAboutProductFragment createAboutProductFragment(List<Description> imageUrlList);

    /**
     * The cart row holder also gets an OnUpdateListener, so row changes such as quantity can
     * notify the owner of the cart list.
     */
    public abstract BaseCartViewHolder getCartViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, MenuController menuController, OnUpdateListener onUpdateStatus);
    /**
     * Picker and dimension holders come in text and colour variants, and callers choose the
     * factory by which kind the dimension is shown as.
     */
    public abstract BaseDialogPickerViewHolder getDialogPickerTextViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, MenuController menuController);
    public abstract BaseDialogPickerViewHolder getDialogPickerColorViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, MenuController menuController);
    public abstract BaseDimensionViewHolder getDimensionTextViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot);
    public abstract BaseDimensionViewHolder getDimensionColorViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot);

    /**
     * Layout resource ids for individual rows, which adapters inflate for cart products,
     * categories, ingredients, about-product items, discounted products and ingredient cart items.
     */
    public abstract int cartProductLayoutItemId();
    @LayoutRes
    public abstract int shopCategoryLayoutItemId();
    @LayoutRes
    public abstract int productIngredientsItemLayoutId();
    @LayoutRes
    public abstract int aboutProductItemLayoutId();
    @LayoutRes
    public abstract int getDiscountedProductItemLayoutId();
    @LayoutRes
    public abstract int getIngredientCartItemLayoutId();

    /**
     * Cart screen setup hooks: the activity and MenuController passed to the buttons give the
     * family what it needs to navigate on checkout or to return home when the cart is empty.
     */
    public abstract void initCartRecycler(RecyclerView listRecycler);
    public abstract void initCartCheckoutButton(Activity rootActivity, Button checkoutButton, MenuController menuController);
    public abstract void initCartEmptyLayout(Activity rootActivity, Button navigateHomeButton, MenuController menuController);

    /**
     * The returned adapter reports filter results through onFilterResultListener, so the product
     * list screen can react to an empty or changed filtered list.
     */
    public abstract FilteredProductsListAdapter getProductListAdapter(MenuController menuController, ProductsListFilter.OnFilterResultListener onFilterResultListener);
    /**
     * Sets up the product list recycler and returns the LayoutManager chosen for it, so the caller
     * can keep a reference to it.
     */
    public abstract RecyclerView.LayoutManager initProductListRecycler(RecyclerView listRecycler);

    /**
     * Layout manager for the list of dimension options in the shopping dialog. The Context is
     * needed to construct it.
     */
    public abstract RecyclerView.LayoutManager getDimensionsLayoutManager(Context context);
    /**
     * Styles and wires the button that confirms the picked dimension. Resources are passed so the
     * family can read its colours or strings.
     */
    public abstract void initConfirmPickButton(Button confirmPickButton, MenuController menuController, Resources resources);

    /**
     * Builds a new ShopCategoryAdapter on each call, using the row layout returned by this
     * family's shopCategoryLayoutItemId.
     */
    public ShopCategoryAdapter getShopCategoriesAdapter(MenuController menuController) {
        return new ShopCategoryAdapter(shopCategoryLayoutItemId(), menuController);
    }
}
