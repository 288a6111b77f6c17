/*
 * Substance-styled purchase detail screen. It fills the parent's hooks with its own toolbar,
 * layout, divider and string resources. After the parent's content setup it adds a pluralised
 * product count and the formatted total price.
 */
package com.ralvevex.app2449.fragment.history.mypurchaseinfo;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceMyPurchaseInfoFragment extends BaseMyPurchaseInfoFragment {

    @BindView(R.id.substance_toolbar)   SubstanceToolbarLayout mSubstanceToolbar;
    @BindView(R.id.products_count)      TextView mProductsCount;
    @BindView(R.id.purchase_price)      TextView mPurchasePrice;

    /**
     * Only the id is passed in. It is stored in the arguments bundle under PURCHASE_ID_EXTRA so it
     * survives fragment re-creation.
     */
    public static SubstanceMyPurchaseInfoFragment newInstance(int productId) {
        SubstanceMyPurchaseInfoFragment fragment = new SubstanceMyPurchaseInfoFragment();
        Bundle args = new Bundle();
        args.putInt("PURCHASE_ID_EXTRA", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initToolbar() {
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    protected void setToolbarTitle(String title) {
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    protected void initContent(PurchaseModel purchase) {
        // The parent's content setup runs first; the count and price views are filled only
        // afterwards.
        super.initContent(purchase);
        // Example: with three products, getQuantityString picks the plural form for 3 and
        // substitutes 3 into it. An empty product list gives the form for 0.
        int purchasesSize = purchase.getProducts().size();
        mProductsCount.setText(getResources().getQuantityString(R.plurals.QUANTITY_ITEM,
                purchasesSize, purchasesSize));
        // The total uses the purchase's own currency, whereas the shipment and discount hooks
        // below format with the currency argument the parent supplies.
        mPurchasePrice.setText(PriceFormatter.format(purchase.currency(), purchase.price()));
    }

    @Override
    protected int getOrderDateStringRes() {
        return R.string.DATE_WITH_TEXT;
    }

    @Override
    protected int getOrderIdStringRes() {
        return R.string.ID_WITH_NUMBER;
    }

    @Override
    protected String getShipmentPrice(PurchaseModel purchase, Currency currency) {
        return PriceFormatter.format(currency, purchase.getShipmentPrice());
    }

    @Override
    protected String getDiscountAmount(PurchaseModel purchase, Currency currency) {
        return PriceFormatter.format(currency, purchase.getDiscount());
    }

    @Override
    protected int getDrawableDividerId() {
        return R.drawable.recycler_profile_line_divider_substance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_purchase_info_substance;
    }
}
