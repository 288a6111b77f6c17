/*
 * Holder for a text option cell in the picker dialog. It shows the option value and lets
 * ProductDimensionsHelper style the root and text from the picker state and the brand color given
 * at construction.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;
import com.ralvevex.app2449.util.ProductDimensionsHelper;

public class DialogPickerSubstanceTextViewHolder extends BaseDialogPickerViewHolder {

    @BindView(R.id.item_substance_dimension_text_root) View mRootView;
    @BindView(R.id.dimensions_text) TextView mTextView;

    private int mBrandColor;

    public DialogPickerSubstanceTextViewHolder(View itemView, int brandColor) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        mBrandColor = brandColor;
    }

    @Override
    public void bind(Option option, OptionRecyclerAdapter.OnDimensionClickedListener listener) {
        // The selected flag passed to the listener is read from the option's picker state at tap
        // time, and it is true only when that state is 0.
        mTextView.setOnClickListener((View v) -> listener.onDimensionClicked(option, isSelected(option)));
        mTextView.setText(option.getValue());

        // The helper receives the root view as well, so the state can change the cell around the
        // text, not just the text.
        ProductDimensionsHelper.setSubstanceTextValueState(mRootView, mTextView, option.getPickerValueState(), mBrandColor);
    }

    private boolean isSelected(Option option) {
        return option.getPickerValueState() == 0;
    }
}
