/*
 * A purchase detail screen with its own layout, divider and string resources, and a toolbar that
 * is set up together with a status bar view. It also fills a summary line with the item count and
 * the total price. newInstance stores the purchase id under the key that the base class reads in
 * onViewCreated.
 */
package com.ralvevex.app2449.fragment.history.mypurchaseinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.util.ToolbarInitializer;

public class BlueberryMyPurchaseInfoFragment extends BaseMyPurchaseInfoFragment {

    /**
     * A summary view found only in this subclass's layout. initContent fills it after the shared
     * fields.
     */
    @BindView(R.id.purchase_total_info)
    TextView mPurchaseTotalInfo;
    /**
     * A status bar view passed to ToolbarInitializer together with the toolbar.
     */
    @BindView(R.id.statusbar)
    View mStatusBar;

    public static BlueberryMyPurchaseInfoFragment newInstance(int purchaseId) {
        BlueberryMyPurchaseInfoFragment fragment = new BlueberryMyPurchaseInfoFragment();
        Bundle args = new Bundle();
        // Without this key, the base class would read an id of 0.
        args.putInt(PURCHASE_ID_EXTRA, purchaseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initToolbar() {
        // The toolbar and the status bar view are set up together, using the menu controller
        // obtained in onAttach.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }

    @Override
    protected void setToolbarTitle(String text) {
        mToolbar.setTitle(text);
    }

    @Override
    protected void initContent(PurchaseModel purchase) {
        // The super call comes first, so the shared views and the adapter are filled before the
        // summary is added.
        super.initContent(purchase);

        int size = purchase.getProducts().size();

        // size is passed twice: once to pick the plural form and once as that form's format
        // argument. For 3 products, the QUANTITY_ITEM form for 3 is formatted with 3, then placed
        // into TOTAL_PURCHASE_INFO beside the formatted total price.
        mPurchaseTotalInfo.setText(getString(R.string.TOTAL_PURCHASE_INFO, getResources().getQuantityString(R.plurals.QUANTITY_ITEM, size, size),
                PriceFormatter.format(purchase.currency(), purchase.price())));
    }

    @Override
    protected String getShipmentPrice(PurchaseModel purchase, Currency currency) {
        // The shipment price is formatted in the purchase currency, then wrapped in the
        // SHIPPING_WITH_TEXT string.
        return getString(R.string.SHIPPING_WITH_TEXT, PriceFormatter.format(currency, purchase.getShipmentPrice()));
    }

    @Override
    protected String getDiscountAmount(PurchaseModel purchase, Currency currency) {
        // The discount is formatted in the same currency and placed into the DISCOUNT_WITH_TEXT
        // string.
        return getString(R.string.DISCOUNT_WITH_TEXT, PriceFormatter.format(currency, purchase.getDiscount()));
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide every id the base class binds, plus the purchase_total_info and
        // statusbar ids.
        return R.layout.fragment_my_purchase_info_blueberry;
    }

    @Override
    protected int getOrderIdStringRes() {
        return R.string.ORDER_ID_WITH_NUMBER;
    }

    @Override
    protected int getOrderDateStringRes() {
        return R.string.ORDER_DATE_WITH_TEXT;
    }

    @Override
    protected int getDrawableDividerId() {
        return R.drawable.recycler_profile_line_divider_blueberry;
    }

}
