/*
 * Shows one dimension option as plain text. The constructor binds the label through ButterKnife,
 * and bind writes the option's value into it; the selection flag plays no part in what is shown.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Option;

public class SubstanceDimensionTextViewHolder extends BaseDimensionViewHolder {

    @BindView(R.id.dimension_value_tv)
    TextView mDimensionValueTv;

    public SubstanceDimensionTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Option option, boolean isSelected) {
        mDimensionValueTv.setText(option.getValue());
    }

}
