/*
 * Shows a product's details in the Blueberry style, built on BaseProductDetailsFragment.
 * onViewInflated caches the toolbar, status-bar placeholder, photo pager, page indicator, view
 * flipper and ingredients row. onViewCreated then styles the toolbar, item picker and add-to-cart
 * background with the brand color. Once the base supplies the product, onProductReceived shows or
 * hides the ingredients row and fills the photo pager from the product's files. Taps on the
 * ingredients row arrive through the ButterKnife binding and lead to goToIngredients.
 */
package com.ralvevex.app2449.fragment.shop.productdetails;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.adapter.ProductDetailsPhotosAdapter;
import com.ralvevex.app2449.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.app2449.model.file.GeekFile;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.ralvevex.app2449.util.MultiplyClickPreventor;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.util.Utils;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import timber.log.Timber;

public class BlueberryProductDetailsFragment extends BaseProductDetailsFragment {

    public static final String TAG = BlueberryProductDetailsFragment.class.getSimpleName();

    private Toolbar mToolbar;

    private ViewPager mViewPager;
    private CircleIndicator mIndicator;

    private View mStatusBar;

    private LinearLayout mIngredientsContainer;
    private ViewFlipper mPhotoViewFlipper;

    /**
     * Builds the fragment with the product id packed by getArgumentsBundle; setArguments keeps
     * that bundle when the fragment is recreated.
     */
    public static BlueberryProductDetailsFragment newInstance(int productId) {
        BlueberryProductDetailsFragment fragment = new BlueberryProductDetailsFragment();
        Bundle args = getArgumentsBundle(productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewInflated(View inflatedView) {
        // The other overrides read these cached fields, so this must run before the onViewCreated
        // styling and before onProductReceived.
        mStatusBar = inflatedView.findViewById(R.id.status_bar_place_holder);
        mIndicator = (CircleIndicator) inflatedView.findViewById(R.id.indicator_product);
        mViewPager = (ViewPager) inflatedView.findViewById(R.id.products_view_pager);
        mToolbar = (Toolbar) inflatedView.findViewById(R.id.toolbar);

        mPhotoViewFlipper = (ViewFlipper) inflatedView.findViewById(R.id.photo_view_flipper);
        mIngredientsContainer = (LinearLayout) inflatedView.findViewById(R.id.ingredients_container);
    }

    @Override
    protected void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blueberry_product_details;
    }

    @Override
    protected int getPickerVisibility() {
        // Keeps the item picker shown, unlike the Substance layout, which reports GONE.
        return View.VISIBLE;
    }

    @Override
    protected int getMenuLayoutId() {
        return R.menu.menu_blueberry_cart;
    }

    @Override
    protected void onProductReceived() {
        initIngredients();
        initProductPhotos();
    }

    @Override
    protected Drawable getWishIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_wishlist);
    }

    @Override
    protected Drawable getWishPressedIcon() {
        // Only the pressed wishlist icon is tinted with the brand color; the unpressed one keeps
        // its drawable's own colors.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_wishlist_pressed);
        ColorFilterHelper.colorifyDrawable(drawable, mMenuController.getBrandColor());
        return drawable;
    }

    public void initProductPhotos() {
        initProductPhotosViewPager();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Base setup runs first, and the toolbar call below reads mToolbar and mStatusBar, which
        // onViewInflated must already have set.
        super.onViewCreated(view, savedInstanceState);
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);

        mItemPickerView.setTitle(R.string.CHOOSE_CHARACTERISTIC);
        mItemPickerView.setTitleVisibility(true);

        // Tints the button's existing background drawable with the brand color instead of swapping
        // in a new one.
        Drawable addToCartBackground = mAddToCartButton.getBackground();
        ColorFilterHelper.colorifyDrawable(addToCartBackground, mMenuController.getBrandColor());
    }

    private void initProductPhotosViewPager() {
        Timber.d("initProductPhotosViewPager");
        List<GeekFile> images = mProductModel.getFiles();
        // With no files, the flipper and pager are left as they are; otherwise the flipper
        // advances to its next child and the pager gets an adapter over the file list.
        if (!Utils.isEmpty(images)) {
            mPhotoViewFlipper.showNext();
            ProductDetailsPhotosAdapter pagerAdapter = new ProductDetailsPhotosAdapter(images, this, mMenuController);
            mViewPager.setCurrentItem(0);
            mViewPager.setAdapter(pagerAdapter);
            pagerAdapter.showPlayButtonAnimation();
            // The indicator appears only for several photos: one image hides it (GONE), while
            // three images show it.
            mIndicator.setVisibility(images.size() <= 1 ? View.GONE : View.VISIBLE);
            mIndicator.setViewPager(mViewPager);
            // Registering the indicator's observer lets it follow later changes to the adapter's
            // data set.
            pagerAdapter.registerDataSetObserver(mIndicator.getDataSetObserver());
        }
    }

    @OnClick(R.id.ingredients_container)
    public void onGoToIngredientsClicked() {
        Timber.d("mOnAddToCartListener onClick");
        // Hands the tapped row to MultiplyClickPreventor before calling goToIngredients.
        MultiplyClickPreventor.prevent(mIngredientsContainer);
        goToIngredients();
    }

    private void initIngredients() {
        // The ingredients row is shown only when the product lists components; an empty list hides
        // it.
        if (Utils.isEmpty(mProductModel.getComponents()))
            mIngredientsContainer.setVisibility(View.GONE);
        else
            mIngredientsContainer.setVisibility(View.VISIBLE);
    }
}
