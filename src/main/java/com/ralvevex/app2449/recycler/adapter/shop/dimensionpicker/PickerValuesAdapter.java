/*
 * Shows one row per DimensionsModel, each inflated from the fixed item_picker_value layout and
 * bound with that model and the shared selection listener. updateValues copies the given
 * dimensions into the adapter's own list and redraws everything, so adding or removing items in
 * the caller's list does not reach the rows until it is called again.
 */
package com.ralvevex.app2449.recycler.adapter.shop.dimensionpicker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.DimensionsModel;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.PickerValuesViewHolder;
import com.ralvevex.app2449.view.ItemPickerView;

import java.util.ArrayList;
import java.util.List;

public class PickerValuesAdapter extends RecyclerView.Adapter<PickerValuesViewHolder> {

    private List<DimensionsModel> mDimensionsModels;

    private MenuController mMenuController;
    private ItemPickerView.OnDimensionItemSelected mOnDimensionItemSelected;

    public PickerValuesAdapter(MenuController menuController,
                               ItemPickerView.OnDimensionItemSelected onDimensionItemSelected) {
        mDimensionsModels = new ArrayList<>();
        mMenuController = menuController;
        mOnDimensionItemSelected = onDimensionItemSelected;
    }

    public void updateValues(List<DimensionsModel> dimensions) {
        // Clearing before addAll replaces the rows; passing an empty list leaves none.
        mDimensionsModels.clear();
        mDimensionsModels.addAll(dimensions);
        notifyDataSetChanged();
    }

    @Override
    public PickerValuesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_value,
                parent, false);
        return new PickerValuesViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(PickerValuesViewHolder holder, int position) {
        // The same listener is passed to every row, so selections from any row reach one callback.
        holder.bind(mDimensionsModels.get(position), mOnDimensionItemSelected);
    }

    @Override
    public int getItemCount() {
        return mDimensionsModels.size();
    }

}
