/*
 * Holds the options picked for a product and shows them as text or color rows built by the shop
 * template. Callers replace the list with addAll, change single entries with addOrRemoveOption,
 * mark entries against earlier dimension choices with setPreviousSelectedOptions, and read the
 * result back with getSelectedOptions. getItemViewType maps option type 0 to the color view type
 * and 1 through 8 to text, and onBindViewHolder tells each holder whether its row is the last one.
 */
package com.ralvevex.app2449.recycler.adapter.shop.dimensionpicker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app2449.model.shop.DimensionsModel;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.BaseDimensionViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DimensionsAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_TEXT = 0;
    private static final int VIEW_TYPE_COLOR = 1;

    private List<Option> mOptionList;
    private AbstractShopTemplate mTemplate;

    public DimensionsAdapter(AbstractShopTemplate shopTemplate) {
        mOptionList = new ArrayList<>();
        mTemplate = shopTemplate;
    }

    public void addAll(List<Option> options) {
        mOptionList.clear();
        mOptionList.addAll(options);
        notifyDataSetChanged();
    }

    /**
     * Walks every dimension, then every held option that the dimension's option list contains by
     * equals, and sets its picker value state to 0 when some dimension option has an equal value.
     * Only the first initialization triggers a redraw; later calls change the options' state
     * without notifying.
     */
    public void setPreviousSelectedOptions(List<DimensionsModel> dimensions, boolean firstInitialization) {
        for (DimensionsModel model : dimensions) {
            List<Option> optionList = model.getOptions();
            for (Option option : mOptionList) {
                if (optionList.contains(option)) {
                    for (Option optionFromModel : optionList) {
                        if (optionFromModel.getValue().equals(option.getValue())) {
                            option.setPickerValueState(0);
                        }
                    }
                }
            }
        }
        if (firstInitialization) {
            notifyDataSetChanged();
        }
    }

    public void addOrRemoveOption(Option option, boolean remove) {
        if (remove) {
            // Removal matches by Option.equals and drops only the first equal entry; an option not
            // in the list leaves it unchanged.
            mOptionList.remove(option);
        } else {
            cleverAdd(option); // replaces any option with the same name
        }
    }

    private void cleverAdd(Option option) {
        // Every held option whose name equals the new one is removed through the iterator, which
        // avoids a ConcurrentModificationException, and the new option then goes to the end. For
        // example, with [size S, color red], adding size M gives [color red, size M].
        Iterator<Option> iterator = mOptionList.iterator();
        while (iterator.hasNext()) {
            Option currentOption = iterator.next();
            if (currentOption.getName().equals(option.getName())) {
                iterator.remove();
            }
        }
        mOptionList.add(option);
    }

    /**
     * Returns the adapter's own list, so a caller's edits change the rows directly.
     */
    public List<Option> getSelectedOptions() {
        return mOptionList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_TEXT:
                return mTemplate.getDimensionTextViewHolder(layoutInflater, parent);
            case VIEW_TYPE_COLOR:
                return mTemplate.getDimensionColorViewHolder(layoutInflater, parent);
            default:
                throw new IllegalStateException("There's no type that matches " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // With three items, only position 2 gets true.
        boolean isLastItem = position == getItemCount() - 1;
        Option option = mOptionList.get(position);
        switch (viewType) {
            case VIEW_TYPE_TEXT:
                ((BaseDimensionViewHolder)holder).bind(option, isLastItem);
                break;
            case VIEW_TYPE_COLOR:
                ((BaseDimensionViewHolder)holder).bind(option, isLastItem);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Option option = mOptionList.get(position);
        int optionType = option.getOptionType();
        switch (optionType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return VIEW_TYPE_TEXT;
            case 0:
                return VIEW_TYPE_COLOR;
            default:
                throw new IllegalStateException("Unknown item type for " + option);
        }
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }
}
