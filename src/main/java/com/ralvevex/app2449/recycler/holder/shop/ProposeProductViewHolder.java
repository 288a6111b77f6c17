/*
 * Shows one AdditionalProduct as a tappable tile. The constructor binds the views and caches the
 * image downloader from the menu controller. bind loads the picture and fills the name and prices,
 * and a tap on the root opens product details for the bound product's ID.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.productdetails.AdditionalProduct;
import com.ralvevex.app2449.recycler.util.ProductPriceHelper;

public class ProposeProductViewHolder extends RecyclerView.ViewHolder {

    private MenuController mMenuController;
    /**
     * Taken from the menu controller once in the constructor instead of on each bind.
     */
    private ImageDownloader mImageDownloader;
    /**
     * Set by bind; onProductClicked reads its product ID, so bind must run before the tile is
     * tapped.
     */
    private AdditionalProduct mAdditionalProduct;

    @BindView(R.id.proposed_iv)
    ImageView mProposedIv;
    @BindView(R.id.proposition_old_price_tv)
    TextView mPropositionOldPriceTv;
    @BindView(R.id.proposition_price_tv)
    TextView mPropositionPriceTv;
    @BindView(R.id.proposition_name_tv)
    TextView mPropositionNameTv;
    @BindView(R.id.start_from_label_tv)
    TextView mStartFromLabel;

    public ProposeProductViewHolder(View view, MenuController menuController) {
        super(view);
        ButterKnife.bind(this, view);

        mMenuController = menuController;
        mImageDownloader = mMenuController.getImageDownloader();
    }

    public void bind(AdditionalProduct additionalProduct) {
        mAdditionalProduct = additionalProduct;

        mImageDownloader.downloadArtyGeekImage(additionalProduct.productPicture(),
                R.drawable.image_placeholder, mProposedIv);

        mPropositionNameTv.setText(additionalProduct.getProductName());
        Currency validCurrency = ProductPriceHelper.getValidCurrency(mMenuController);
        // Prices count as hidden when settings hide them or no valid currency exists; in that case
        // the helper gets pricesHidden true together with the null currency.
        boolean pricesHidden = mMenuController.appConfigStorage().appSettings().isPricesHidden() || validCurrency == null;
        ProductPriceHelper.showListProductPrices(pricesHidden, additionalProduct,
                validCurrency, mStartFromLabel, mPropositionPriceTv, mPropositionOldPriceTv);
    }

    @OnClick(R.id.product_root)
    void onProductClicked() {
        mMenuController.getNavigationController().goProductDetails(mAdditionalProduct.getProductId());
    }

}
