/*
 * Shows one purchase as a row in a recycler list. The constructor binds the row's views through
 * ButterKnife and keeps the menu controller. bind fills in the date and the status, and a click on
 * the row opens that purchase's details through the navigation controller. Subclasses fill the id
 * and price views themselves and pick the status colours through four abstract getters, so the
 * status text is set here and only its colour differs per subclass.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase;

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

    /**
     * Holds the purchase from the latest bind, and the click handler reads its id, so bind has to
     * run before the row can be clicked.
     */
    private PurchaseModel mPurchase;

    private final MenuController mMenuController;

    public BaseMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    @CallSuper
    public void bind(PurchaseModel purchase) {
        mPurchase = purchase;
        mPurchaseDateView.setText(TimeUtilsKt.getDotDate(purchase.orderedDate()));
        // Status codes: 0 new, 1 in progress, 2 delivered, 3 returned
        switch (purchase.status()) {
            case 0:
                mStatusView.setTextColor(getStatusNewColor());
                mStatusView.setText(R.string.NEW);
                break;
            case 1:
                mStatusView.setTextColor(getStatusInProgressColor());
                mStatusView.setText(R.string.IN_PROGRESS);
                break;
            case 2:
                mStatusView.setTextColor(getStatusDeliveredColor());
                mStatusView.setText(R.string.DELIVERED);
                break;
            case 3:
                mStatusView.setTextColor(getStatusReturnedColor());
                mStatusView.setText(R.string.RETURNED);
                break;
        }
    }

    @OnClick(R.id.fcpv_root_layout)
    void onPurchaseClicked() {
        // Navigation passes only the id of the purchase stored at the latest bind, not the whole
        // model.
        mMenuController.getNavigationController().goPurchaseInfo(mPurchase.id());
    }

    protected abstract int getStatusNewColor();

    protected abstract int getStatusInProgressColor();

    protected abstract int getStatusDeliveredColor();

    protected abstract int getStatusReturnedColor();
}
