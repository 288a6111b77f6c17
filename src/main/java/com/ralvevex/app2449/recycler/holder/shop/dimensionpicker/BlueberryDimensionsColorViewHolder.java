/*
 * Shows one read-only option row with the option name as a title and its color value as a filled
 * circle. A divider shows under each row except the last.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.ralvevex.app2449.util.ColorHelper;

import timber.log.Timber;

public class BlueberryDimensionsColorViewHolder extends BaseDimensionViewHolder {

    /**
     * The check ignores case, so "#FFFFFF" gets the white-specific circle, while "#fff" or
     * "#fefefe" go through color parsing.
     */
    private static final String WHITE_COLOR = "#ffffff";

    @BindView(R.id.dimension_title_tv) TextView mDimensionTitleTv;
    @BindView(R.id.dimension_value_tv) ImageView mDimensionValueIv;
    @BindView(R.id.item_divider) View mItemDivider;

    @BindDrawable(R.drawable.background_circular_normal) Drawable mCircularBackgroundDrawable;
    @BindDrawable(R.drawable.background_circular_normal_for_white) Drawable mCircularWhiteBackgroundDrawable;

    public BlueberryDimensionsColorViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Option option, boolean isLast) {
        mDimensionTitleTv.setText(option.getName());

        // The value must not be null, because equalsIgnoreCase is called on it directly.
        String currentDimension = option.getValue();
        if (currentDimension.equalsIgnoreCase(WHITE_COLOR)) {
            mDimensionValueIv.setImageDrawable(mCircularWhiteBackgroundDrawable);
        } else {
            Timber.d("ColorTag%s", currentDimension);
            // Tints the bound circle with the parsed value, then shows it. The same drawable field
            // is reused on every bind of this holder.
            ColorFilterHelper.colorifyDrawable(mCircularBackgroundDrawable, ColorHelper.parseColor(currentDimension));
            mDimensionValueIv.setImageDrawable(mCircularBackgroundDrawable);
        }

        // GONE hides the divider for the last row, and the divider takes no layout space.
        mItemDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }
}
