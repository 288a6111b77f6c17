/*
 * Shows one option as text: bind copies the option's name and value into two text views that
 * ButterKnife binds in the constructor.
 */
package com.ralvevex.app2449.recycler.holder.shop.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Option;

public class ItemSubstanceTextOptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.option_name_tv) TextView mOptionNameTv;
    @BindView(R.id.option_value_tv) TextView mOptionValueTv;

    public ItemSubstanceTextOptionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Both views are overwritten on each bind, so a recycled row keeps nothing of its previous
     * option.
     */
    public void bind (Option option) {
        mOptionNameTv.setText(option.getName());
        mOptionValueTv.setText(option.getValue());
    }
}
