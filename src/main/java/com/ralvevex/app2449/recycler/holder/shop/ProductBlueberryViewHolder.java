/*
 * Renders one product tile in a shop grid and routes its taps. bind first syncs the model with the
 * cart manager and stores it for the click handlers. It then fills the name, a wishlist icon drawn
 * at the end of the price text, the prices via ProductPriceHelper, an out-of-stock label and the
 * photo. Tapping the tile root opens product details, and tapping the price view posts a
 * WishButtonClickedEvent on the default EventBus. Both handlers read mModel, so they rely on bind
 * having run.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.shop.WishButtonClickedEvent;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.recycler.util.ProductPriceHelper;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.ralvevex.app2449.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

public class ProductBlueberryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.product_photo)
    ImageView mProductPhotoView;
    @BindView(R.id.out_of_stock_tv)
    TextView mOutOfStockTv;
    @BindView(R.id.product_name)
    TextView mTitleView;
    @BindView(R.id.product_price)
    TextView mPriceView;
    @BindView(R.id.old_price)
    TextView mOldPrice;
    @BindView(R.id.start_from_label)
    TextView mStartFromLabel;

    @BindDrawable(R.drawable.ic_wishlist)
    Drawable mWishDrawable;
    @BindDrawable(R.drawable.ic_wishlist_pressed)
    Drawable mWishPressedDrawable;

    private final MenuController mMenuController;
    /**
     * Last bound model; it is set in bind and read by both click handlers.
     */
    private ProductModel mModel;

    public ProductBlueberryViewHolder(View view, MenuController menuController) {
        super(view);
        ButterKnife.bind(this, view);

        mMenuController = menuController;
    }

    public void bind(ProductModel model) {
        mMenuController.getProductCartManager().synchronizeProductWithCart(model);

        mModel = model;

        mTitleView.setText(model.getName());

        int brandColor = mMenuController.getBrandColor();

        // The pressed icon is tinted with the current brand color on every bind, before it may be
        // chosen for the price view.
        ColorFilterHelper.colorifyDrawable(mWishPressedDrawable, brandColor);
        Drawable wishDrawable = model.getIsWished() ? mWishPressedDrawable : mWishDrawable;
        mPriceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, wishDrawable, null);

        Currency validCurrency = ProductPriceHelper.getValidCurrency(mMenuController);
        // Prices count as hidden when settings hide them or no valid currency exists; for example,
        // a null currency makes pricesHidden true even if settings show prices.
        boolean pricesHidden = mMenuController.appConfigStorage().appSettings().isPricesHidden() || validCurrency == null;
        ProductPriceHelper.showListProductPrices(pricesHidden, model, validCurrency, mStartFromLabel, mPriceView, mOldPrice);

        boolean isOutOfStock = model.isOutOfStock();

        // INVISIBLE rather than GONE keeps the label's space, so the tile layout does not shift
        // between in-stock and out-of-stock items.
        mOutOfStockTv.setVisibility(isOutOfStock ? View.VISIBLE : View.INVISIBLE);

        mMenuController.getImageDownloader().downloadArtyGeekImage(model.productPicture(),
                R.drawable.image_placeholder_transparent, mProductPhotoView);
    }

    @OnClick(R.id.product_root)
    void onProductClicked() {
        mMenuController.getNavigationController().goProductDetails(mModel.getId());
    }

    @OnClick(R.id.product_price)
    void onWishListClicked() {
        // The price view is the wish button here, and it is handed to MultiplyClickPreventor
        // before the event is posted.
        MultiplyClickPreventor.prevent(mPriceView);
        EventBus.getDefault().post(new WishButtonClickedEvent(mModel));
    }
}
