/*
 * Shows one color option of a dimension picker as a circular swatch. The constructor binds the
 * swatch view and two circle drawables through ButterKnife. bind then picks a drawable from the
 * option value: the white-circle drawable when the value equals "#ffffff" in any letter case, and
 * otherwise the normal circle tinted with the parsed color.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.util.ColorFilterHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubstanceDimensionColorViewHolder extends BaseDimensionViewHolder {

    /**
     * Compared with equalsIgnoreCase, so "#FFFFFF" also selects the white-circle drawable.
     */
    private static final String WHITE_COLOR = "#ffffff";

    @BindView(R.id.dimension_color_iv)
    CircleImageView mDimensionColorIv;

    @BindDrawable(R.drawable.background_circular_normal_for_white)
    Drawable mCircularWhiteBackgroundDrawable;

    @BindDrawable(R.drawable.background_circular_normal)
    Drawable mCircularBackgroundDrawable;

    public SubstanceDimensionColorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Option option, boolean isSelected) {
        String value = option.getValue();
        if (value.equalsIgnoreCase(WHITE_COLOR)) {
            mDimensionColorIv.setImageDrawable(mCircularWhiteBackgroundDrawable);
        } else {
            // Color.parseColor throws IllegalArgumentException for a value it cannot read, so any
            // non-white value must be a color string such as "#ff0000".
            ColorFilterHelper.colorifyDrawable(mCircularBackgroundDrawable, Color.parseColor(value));
            mDimensionColorIv.setImageDrawable(mCircularBackgroundDrawable);
        }
    }

}
