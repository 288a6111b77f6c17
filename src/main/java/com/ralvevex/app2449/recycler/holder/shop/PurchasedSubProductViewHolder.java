/*
 * Shows one purchased sub-product line with its name, description, image, unit price, quantity and
 * total. bind reads the currency from the menu controller and uses its ID to fetch the model's
 * price. It then derives the line total from the non-free count, and the free-count label is shown
 * only when at least one item is free.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.ShopSubProductModel;
import com.ralvevex.app2449.util.PriceFormatter;

public class PurchasedSubProductViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sub_product_image_iv)
    ImageView mProductImageView;
    @BindView(R.id.sub_product_name_tv)
    TextView mProductTitleTv;
    @BindView(R.id.sub_product_free_count_tv)
    TextView mProductFreeCountTv;
    @BindView(R.id.sub_product_description_tv)
    TextView mProductDescriptionTv;
    @BindView(R.id.sub_product_price_tv)
    TextView mProductPriceTv;
    @BindView(R.id.sub_product_quantity_tv)
    TextView mProductQuantityTv;
    @BindView(R.id.sub_product_total_tv)
    TextView mProductTotalTv;

    @BindString(R.string.FREE_SELECTED)
    String mStrFree;

    private final MenuController mMenuController;

    public PurchasedSubProductViewHolder(View view, MenuController menuController) {
        super(view);
        ButterKnife.bind(this, view);

        mMenuController = menuController;
    }

    public void bind(ShopSubProductModel model) {
        mProductTitleTv.setText(model.name());

        Currency currency = mMenuController.getCurrency();

        // The price is looked up by currency ID, so the same model shows different values when the
        // controller's currency changes.
        double price = model.price(currency.id());
        mProductFreeCountTv.setVisibility(model.numberOfFree() > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the label is hidden, with the free count filling the
        // FREE_SELECTED format string.
        mProductFreeCountTv.setText(mProductFreeCountTv.getContext()
                .getString(R.string.FREE_SELECTED, model.numberOfFree()));
        mProductDescriptionTv.setText(model.getDescription());

        mProductPriceTv.setText(PriceFormatter.format(currency, price));
        mProductQuantityTv.setText(String.valueOf(model.numberOfNonFree()));
        // Free items are excluded from the total: for example, a price of 2.5 with 4 non-free
        // items gives 10.0, whatever numberOfFree is.
        mProductTotalTv.setText(PriceFormatter.format(currency, price * model.numberOfNonFree()));

        mMenuController.getImageDownloader().downloadArtyGeekImage(model.productPicture(),
                R.drawable.product_default, mProductImageView);
    }

}
