/*
 * Shows one loyalty entry in a RecyclerView row: the constructor wires the row's two text views
 * through ButterKnife and keeps the menu controller passed with the view, and bind copies the
 * model's discount description and value into those views each time the row is filled.
 */
package com.ralvevex.app2449.recycler.holder.loyalty;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.account.MyLoyaltyModel;

public class ProfileLoyaltyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private, not private, because the binder class in this package assigns these fields
     * directly.
     */
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.loyalty_description)
    TextView mLoyaltyDescriptionView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.loyalty_value)
    TextView mLoyaltyValueView;

    private final MenuController mMenuController;

    public ProfileLoyaltyViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        // Looks up both text views by id; this throws if either is missing from itemView.
        ButterKnife.bind(this, itemView);
        
        mMenuController = menuController;
    }
    
    /**
     * Expects a non-null model; both views are overwritten on every call, so a recycled row keeps
     * none of its old text.
     */
    public void bind(MyLoyaltyModel model) {
        mLoyaltyDescriptionView.setText(model.getDiscountDescription());
        mLoyaltyValueView.setText(model.getDiscountValue());
    }
}
