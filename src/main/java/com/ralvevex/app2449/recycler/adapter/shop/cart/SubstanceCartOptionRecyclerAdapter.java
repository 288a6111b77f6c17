/*
 * Shows a cart item's chosen options as rows, each drawn either as text or as a color swatch.
 * addAll replaces the whole list and redraws, getItemViewType maps each option's type code to one
 * of two view types, onCreateViewHolder inflates the fixed layout for that view type, and
 * onBindViewHolder looks the type up again to cast the holder before binding.
 */
package com.ralvevex.app2449.recycler.adapter.shop.cart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.recycler.holder.shop.cart.ItemSubstanceColorOptionViewHolder;
import com.ralvevex.app2449.recycler.holder.shop.cart.ItemSubstanceTextOptionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubstanceCartOptionRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * These ids are RecyclerView view types, not option type codes, so the two numberings differ;
     * for example an option of type 0 ends up with view type 1.
     */
    private static final int TEXT_VIEW_TYPE = 0;
    private static final int COLOR_VIEW_TYPE = 1;
    
    private List<Option> mOptionList = new ArrayList<>();

    public SubstanceCartOptionRecyclerAdapter() {
    }

    public void addAll(List<Option> options) {
        // Clearing first makes this a replace rather than an append; an empty list leaves no rows.
        mOptionList.clear();
        mOptionList.addAll(options);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Option option = mOptionList.get(position);
        int optionType = option.getOptionType();
        // option type 0 is shown as a color, types 1..8 as text
        switch (optionType) {
            case 0:
                return COLOR_VIEW_TYPE;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return TEXT_VIEW_TYPE;
            default:
                // Any code outside 0 to 8, such as 9 or -1, throws here, before a holder is
                // created or bound for that row.
                throw new IllegalArgumentException("Option type not found");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TEXT_VIEW_TYPE:
                View viewWithText = layoutInflater.inflate(R.layout.item_substance_text_option, parent, false);
                return new ItemSubstanceTextOptionViewHolder(viewWithText);
            case COLOR_VIEW_TYPE:
                View viewWithColor = layoutInflater.inflate(R.layout.item_substance_color_option, parent, false);
                return new ItemSubstanceColorOptionViewHolder(viewWithColor);
            default:
                throw new IllegalStateException("There's no type that matches " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the option so the holder can be cast to the class
        // onCreateViewHolder built for it; an unknown type has already thrown in getItemViewType,
        // so no other case reaches this switch.
        int viewType = getItemViewType(position);
        Option option = mOptionList.get(position);
        switch (viewType) {
            case TEXT_VIEW_TYPE:
                ItemSubstanceTextOptionViewHolder textViewHolder = (ItemSubstanceTextOptionViewHolder) holder;
                textViewHolder.bind(option);
                break;
            case COLOR_VIEW_TYPE:
                ItemSubstanceColorOptionViewHolder colorViewHolder = (ItemSubstanceColorOptionViewHolder) holder;
                colorViewHolder.bind(option);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }
}
