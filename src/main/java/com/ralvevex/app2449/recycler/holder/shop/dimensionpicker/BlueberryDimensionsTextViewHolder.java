/*
 * Shows one read-only option row with the option name as a title and its value as text. A divider
 * shows under each row except the last.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.util.Utils;

public class BlueberryDimensionsTextViewHolder extends BaseDimensionViewHolder {

    @BindView(R.id.dimension_title_tv) TextView mDimensionTitleTv;
    @BindView(R.id.dimension_value_tv) TextView mDimensionValueTv;
    @BindView(R.id.item_divider) View mItemDivider;

    public BlueberryDimensionsTextViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Option option, boolean isLast) {
        mDimensionTitleTv.setText(option.getName());

        String currentDimension = option.getValue();
        // When Utils.isEmpty reports the value empty, the value text view is not touched at all.
        if (!Utils.isEmpty(currentDimension)) {
            mDimensionValueTv.setText(currentDimension);
        }
        mItemDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }
}
