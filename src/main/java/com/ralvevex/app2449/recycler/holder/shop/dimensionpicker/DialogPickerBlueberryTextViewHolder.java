/*
 * Holder for a text option cell in the picker dialog. It shows the option value as text and lets
 * ProductDimensionsHelper style the cell from the picker state and the brand color given at
 * construction.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;
import com.ralvevex.app2449.util.ProductDimensionsHelper;

public class DialogPickerBlueberryTextViewHolder extends BaseDialogPickerViewHolder {

    @BindView(R.id.dimensions_text) TextView mTextView;

    @BindDrawable(R.drawable.background_circular_normal) Drawable mNormalCircularDrawable;

    /**
     * Fixed for the life of the holder and passed to the helper on every bind.
     */
    private int mBrandColor;

    public DialogPickerBlueberryTextViewHolder(View itemView, int brandColor) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        mBrandColor = brandColor;
    }

    @Override
    public void bind(Option option, OptionRecyclerAdapter.OnDimensionClickedListener listener) {
        // The selected flag is computed when the cell is tapped, from the option captured at bind
        // time.
        mTextView.setOnClickListener((View v) -> listener.onDimensionClicked(option, isSelected(option)));
        mTextView.setText(option.getValue());

        // The styling comes after setText, so the helper works on a view that already shows the
        // current value.
        ProductDimensionsHelper.setTextValueState(option.getPickerValueState(), mTextView, mBrandColor);
    }

    private boolean isSelected(Option option) {
        return option.getPickerValueState() == 0;
    }
}
