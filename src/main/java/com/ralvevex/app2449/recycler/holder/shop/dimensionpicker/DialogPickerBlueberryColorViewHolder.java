/*
 * Holder for a color option cell in the picker dialog. bind wires a tap that reports the option to
 * the listener and hands the option's picker state and color value to ProductDimensionsHelper,
 * which styles the image. The drawable fields are loaded at bind time but are not read in this
 * class.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;
import com.ralvevex.app2449.util.ProductDimensionsHelper;

public class DialogPickerBlueberryColorViewHolder extends BaseDialogPickerViewHolder {

    @BindView(R.id.dimension_color) ImageView mColorIv;

    @BindDrawable(R.drawable.background_circular_normal) Drawable mNormalCircularDrawable;
    @BindDrawable(R.drawable.background_circular_selected) Drawable mSelectedCircularDrawable;
    @BindDrawable(R.drawable.background_circular_normal_for_white) Drawable mNormalWhiteCircularDrawable;
    @BindDrawable(R.drawable.background_circular_selected_for_white) Drawable mSelectedWhiteCircularDrawable;
    @BindDrawable(R.drawable.background_circular_disable_for_white) Drawable mDisableWhiteCircularDrawable;

    public DialogPickerBlueberryColorViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Option option, OptionRecyclerAdapter.OnDimensionClickedListener dimensionClickedListener) {
        // The lambda captures the option, so isSelected reads the picker state when the cell is
        // tapped, not when it was bound.
        mColorIv.setOnClickListener((View v) -> dimensionClickedListener.onDimensionClicked(option, isSelected(option)));

        // The cell's look depends only on the state, the image view and the color string that this
        // call passes.
        ProductDimensionsHelper.setColorValueState(option.getPickerValueState(), mColorIv, option.getValue());
    }

    /**
     * Returns true only when the picker state equals 0. Any other value, for example 1 or -1,
     * gives false.
     */
    private boolean isSelected(Option option) {
        return option.getPickerValueState() == 0;
    }
}
