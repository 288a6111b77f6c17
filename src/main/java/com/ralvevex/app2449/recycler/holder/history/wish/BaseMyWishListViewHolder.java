/*
 * Displays one wished product in a list. initContent stores the wish, loads its picture through
 * the menu controller's image downloader with a default drawable, sets the title and fills the
 * price. A click opens the product's details. bind only delegates to initContent, which subclasses
 * extend to reset their own extra views. The click handler and the subclass actions read the
 * stored model, so content must be set before any click.
 */
package com.ralvevex.app2449.recycler.holder.history.wish;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.Price;
import com.ralvevex.app2449.model.history.WishModel;
import com.ralvevex.app2449.model.settings.Currency;

public class BaseMyWishListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.product_image)
    ImageView mImageView;

    @BindView(R.id.product_title)
    TextView mTitleView;

    @BindView(R.id.product_price)
    TextView mPriceView;

    private final MenuController mMenuController;
    /**
     * Protected so that subclasses can post events carrying the wish that is currently shown.
     */
    protected WishModel mModel;

    public BaseMyWishListViewHolder(View rootView, MenuController menuController) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        mMenuController = menuController;
    }

    public void bind(WishModel item) {
        initContent(item);
    }

    /**
     * Overrides must call this so that the model and shared views are updated before their own
     * work runs.
     */
    @CallSuper
    protected void initContent(WishModel item) {
        mModel = item;
        mMenuController.getImageDownloader().downloadArtyGeekImage(item.productPicture(), R.drawable.product_default, mImageView);
        mTitleView.setText(item.getName());
        initPriceView(item);
    }

    @OnClick(2131297110)
    void onProductClicked() {
        mMenuController.getNavigationController().goProductDetails(mModel.getProductId());
    }

    private void initPriceView(WishModel item) {
        Currency currency = mMenuController.getCurrency();
        // The price is cleared when prices are hidden, no currency is set, or the list is
        // empty.
        if (!mMenuController.appConfigStorage().appSettings().isPricesHidden() && currency != null && !item.getPrices().isEmpty()) {
            // A linear scan finds the lowest price. With prices 12.5, 9.99 and 15, the start value
            // 12.5 is replaced by 9.99.
            double minPrice = item.getPrices().get(0).value();
            for (Price i : item.getPrices()) {
                if (i.value() < minPrice) {
                    minPrice = i.value();
                }
            }
            // The price and the currency code are joined with no space, e.g. "9.99" plus the code.
            // String.valueOf on a double keeps a decimal, so 10 shows as "10.0".
            mPriceView.setText(String.format("%s%s", String.valueOf(minPrice), String.valueOf(currency.code())));
        } else {
            mPriceView.setText("");
        }
    }
}
