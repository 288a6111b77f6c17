/*
 * Shows one option whose value is a color string: the option's name as text and a circular image
 * tinted with that color. A value equal to "#ffffff" gets a black border of width 1; any other
 * value gets a border of width 0.
 */
package com.ralvevex.app2449.recycler.holder.shop.cart;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.util.ColorFilterHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemSubstanceColorOptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.option_name_tv) TextView mOptionNameTv;
    @BindView(R.id.dimension_color) CircleImageView mOptionValueTv;
    private static final int BORDER_WIDTH = 1;
    private static final String WHITE_COLOR = "#ffffff";

    public ItemSubstanceColorOptionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind (Option option) {
        mOptionNameTv.setText(option.getName());

        // The comparison is exact and case-sensitive, so "#FFFFFF" or "#fff" gets no border.
        if (option.getValue().equals(WHITE_COLOR)) {
            setupColorBorder(BORDER_WIDTH, Color.BLACK);
        } else {
            // Both branches set the border, so a recycled row never keeps the border of the option
            // it showed before.
            setupColorBorder(0, Color.WHITE);
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // value must be a color such as "#ff0000".
        ColorFilterHelper.colorifyBackgroundShape(mOptionValueTv, Color.parseColor(option.getValue()));
    }

    private void setupColorBorder(int borderWidth, int borderColor) {
        mOptionValueTv.setBorderWidth(borderWidth);
        mOptionValueTv.setBorderColor(borderColor);
    }
}
