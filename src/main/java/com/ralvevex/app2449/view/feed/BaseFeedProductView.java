/*
 * Feed row for a product entry. Each constructor runs init, which inflates the subclass layout,
 * fills BaseFeedView's shared fields, finds the photo, name, price and buy button, and registers
 * this view as click listener for the photo and the buy button. bindModel runs the superclass
 * binding and lets the subclass style the buy button. It then shows or hides prices depending on
 * settings and currency, sets the name, and loads the product's first image with a matching scale
 * type. Both clicks open the product's details.
 */
package com.ralvevex.app2449.view.feed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.model.file.GeekFile;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.recycler.util.ProductPriceHelper;
import com.ralvevex.app2449.util.Utils;

public abstract class BaseFeedProductView extends BaseFeedView implements View.OnClickListener {

    private ImageView mPhotoView;
    private TextView mProductName;
    private TextView mProductPrice;
    private TextView mBuyProductButton;

    public BaseFeedProductView(Context context) {
        super(context);
        init();
    }

    public BaseFeedProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        super.init();
        View root = inflate(getContext(), layoutId(), this);
        mMediaContainer = root.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) root.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) root.findViewById(R.id.social_options);
        mPhotoView = (ImageView) root.findViewById(R.id.photo);
        mProductName = (TextView) root.findViewById(R.id.product_name);
        mProductPrice = (TextView) root.findViewById(R.id.product_price);
        mBuyProductButton = (TextView) root.findViewById(R.id.product_buy);
        // The buy button and the photo share this listener, and onClick treats them the same.
        mBuyProductButton.setOnClickListener(this);
        mPhotoView.setOnClickListener(this);
    }

    @LayoutRes
    protected abstract int layoutId();

    protected abstract void initBuyButton(TextView buyButton);

    @Override
    public void bindModel(FeedModel feed, SparseBooleanArray showedMap, int pos) {
        super.bindModel(feed, showedMap, pos);
        initBuyButton(mBuyProductButton);
        // Prices are hidden when the app settings hide them or when ProductPriceHelper finds no
        // valid currency; that decision is the first argument below.
        Currency currency = ProductPriceHelper.getValidCurrency(mMenuController);
        ProductPriceHelper.showListProductPrices(mMenuController.appConfigStorage().appSettings().isPricesHidden()
                || currency == null, feed.getProductModel(), currency, null, mProductPrice, null);

        mProductName.setText(feed.getProductModel().getName());
        // Stays empty when the product has no files; then the subclass placeholder is shown.
        String logoImageName = "";
        if (!Utils.isEmpty(feed.getProductModel().getFiles())) {
            GeekFile geekFile = feed.getProductModel().getFiles().get(0);
            logoImageName = geekFile.imageName();
        }

        // A real image is cropped to fill the view, while the placeholder is fitted whole with
        // FIT_CENTER.
        boolean isLogoDefined = !Utils.isEmpty(logoImageName);
        ImageView.ScaleType scaleType = isLogoDefined
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER;
        mPhotoView.setScaleType(scaleType);

        mMenuController.getImageDownloader().downloadArtyGeekImage(logoImageName,
                getPlaceholderId(), mPhotoView);
    }

    @DrawableRes
    protected abstract int getPlaceholderId();

    /**
     * Overridden to return null, so callers asking this view for its root view get null instead of
     * the top of the hierarchy.
     */
    @Override
    public View getRootView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int nClickID = v.getId();
        switch (nClickID) {
            // Both ids fall through to the same navigation, opening details for the product in the
            // superclass's mFeedModel.
            case R.id.photo:
            case R.id.product_buy:
                mMenuController.getNavigationController().goProductDetails(mFeedModel.getProductModel().getId());
        }
    }
}
