/*
 * Renders one product tile with a wishlist checkbox and handles its taps. bind stores the model,
 * sets the name and checks the box from the model's wished flag. It also shows prices through
 * ProductPriceHelper without a start-from label, toggles the out-of-stock label and loads the
 * photo with its own placeholder. Tapping the tile root opens product details, and tapping the
 * checkbox posts a WishButtonClickedEvent for the stored model.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.shop.WishButtonClickedEvent;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.recycler.util.ProductPriceHelper;
import com.ralvevex.app2449.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

public class ProductSubstanceViewHolder extends RecyclerView.ViewHolder {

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
    @BindView(R.id.cb_wishlist)
    AppCompatCheckBox mWishlist;

    private final MenuController mMenuController;
    /**
     * Set in bind; both click handlers read it, so they need bind to have run first.
     */
    private ProductModel mModel;

    public ProductSubstanceViewHolder(View view, MenuController menuController) {
        super(view);
        ButterKnife.bind(this, view);

        mMenuController = menuController;
    }

    public void bind(ProductModel model) {
        mModel = model;

        mTitleView.setText(model.getName());
        // The checkbox state is set from the model on each bind, so a recycled holder never keeps
        // the previous item's state.
        mWishlist.setChecked(model.getIsWished());

        Currency validCurrency = ProductPriceHelper.getValidCurrency(mMenuController);
        boolean pricesHidden = mMenuController.appConfigStorage().appSettings().isPricesHidden() || validCurrency == null;
        // Null is passed where the other holders pass a start-from label, as this layout binds
        // none.
        ProductPriceHelper.showListProductPrices(pricesHidden, model, validCurrency, null, mPriceView, mOldPrice);

        boolean isOutOfStock = model.isOutOfStock();

        mOutOfStockTv.setVisibility(isOutOfStock ? View.VISIBLE : View.INVISIBLE);

        mMenuController.getImageDownloader().downloadArtyGeekImage(model.productPicture(),
                R.drawable.ic_substance_placeholder, mProductPhotoView);
    }

    @OnClick(R.id.product_root)
    void onProductClicked() {
        mMenuController.getNavigationController().goProductDetails(mModel.getId());
    }

    @OnClick(R.id.cb_wishlist)
    void onWishListClicked() {
        MultiplyClickPreventor.prevent(mPriceView);
        EventBus.getDefault().post(new WishButtonClickedEvent(mModel));
    }
}
