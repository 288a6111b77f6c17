/*
 * Displays one purchase row in a list of past purchases. bind fills the date and a status label
 * from the purchase, and a click on the row's clickable view asks the menu controller's navigation
 * to open that purchase's details. Subclasses fill the id and price fields themselves and decide
 * how a status color string is applied. Views are attached in the constructor, so the bound fields
 * exist before the first bind. bind must run before any click, because the click handler reads the
 * stored purchase.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase.purchaselist;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.util.TimeUtilsKt;

public abstract class BaseMyPurchaseListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.purchase_date)
    TextView mPurchaseDateView;

    @BindView(R.id.purchase_id)
    TextView mPurchaseIdTv;

    @BindView(R.id.purchase_total_price)
    TextView mPriceView;

    @BindView(R.id.purchase_status)
    TextView mStatusView;

    private final MenuController mMenuController;
    /**
     * Set by bind and read by onPurchaseClicked to get the id of the purchase that is shown.
     */
    private PurchaseModel mPurchase;

    public BaseMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    /**
     * Overrides must call this first, since it stores the purchase and fills the shared views
     * their own code builds on.
     */
    @CallSuper
    public void bind(PurchaseModel purchase) {
        mPurchase = purchase;

        mPurchaseDateView.setText(TimeUtilsKt.getDotDate(purchase.orderedDate()));

        // Status codes 0 to 3 each pick a color string and a label. Any other code matches no case
        // and leaves the status view unchanged.
        switch (purchase.status()) {
            case 0:
                setStatusViewTextColor("#32a7f1");
                mStatusView.setText(R.string.NEW);
                break;
            case 1:
                setStatusViewTextColor("#f89133");
                mStatusView.setText(R.string.IN_PROGRESS);
                break;
            case 2:
                setStatusViewTextColor("#6ed85b");
                mStatusView.setText(R.string.DELIVERED);
                break;
            case 3:
                setStatusViewTextColor("#ff4c22");
                mStatusView.setText(R.string.RETURNED);
                break;
        }
    }

    @OnClick(2131297110)
    void onPurchaseClicked() {
        mMenuController.getNavigationController().goPurchaseInfo(mPurchase.id());
    }

    protected abstract void setStatusViewTextColor(String hex);
}
