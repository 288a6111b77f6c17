/*
 * Holder for a color option cell in the picker dialog. Both the root view and the color image are
 * passed with the brand color to ProductDimensionsHelper, so the state can restyle the whole cell
 * and not only the swatch.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;
import com.ralvevex.app2449.util.ProductDimensionsHelper;

public class DialogPickerSubstanceColorViewHolder extends BaseDialogPickerViewHolder {

    @BindView(R.id.item_substance_dimension_color_root) View mRootView;
    @BindView(R.id.dimension_color) ImageView mColorIv;

    /**
     * Comes from the constructor and stays the same for every option this holder shows.
     */
    private int mBrandColor;

    public DialogPickerSubstanceColorViewHolder(View itemView, int brandColor) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        mBrandColor = brandColor;
    }

    @Override
    public void bind(Option option, OptionRecyclerAdapter.OnDimensionClickedListener listener) {
        mColorIv.setOnClickListener((View v) -> listener.onDimensionClicked(option, isSelected(option)));
        // The argument order differs from the other helper calls here: state first, then brand
        // color, root, image and value.
        ProductDimensionsHelper.setSubstanceColorValueState(option.getPickerValueState(), mBrandColor, mRootView, mColorIv, option.getValue());
    }

    /**
     * True only for picker state 0, which is the same rule the other dialog holders use.
     */
    private boolean isSelected(Option option) {
        return option.getPickerValueState() == 0;
    }
}
