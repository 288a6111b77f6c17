/*
 * Holder for one dimension group in a list. bind sets the group title on a TitleListView and gives
 * it a horizontal list of the group's options. The options adapter receives the model, the
 * selection listener and the MenuController that this holder gets at construction.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.DimensionsModel;
import com.ralvevex.app2449.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;
import com.ralvevex.app2449.view.ItemPickerView;
import com.ralvevex.app2449.view.TitleListView;

public class PickerValuesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.picker_item) TitleListView mTitleListView;

    /**
     * Kept only to be passed to each OptionRecyclerAdapter this holder creates.
     */
    private MenuController mMenuController;

    public PickerValuesViewHolder(View itemView, MenuController menuController) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    /**
     * A null model leaves the view unchanged, so it keeps whatever title and list it already had.
     */
    public void bind(DimensionsModel dimensionsModel, ItemPickerView.OnDimensionItemSelected itemSelectedListener) {
        if (dimensionsModel != null) {
            initTitleListView(dimensionsModel, itemSelectedListener);
        }
    }

    private void initTitleListView(DimensionsModel dimensionsModel, ItemPickerView.OnDimensionItemSelected itemSelectedListener) {
        mTitleListView.setTitle(dimensionsModel.getTitle());
        // false keeps the normal order, so options run left to right in their adapter order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mTitleListView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // A new adapter and layout manager are created on every bind instead of reusing the
        // previous ones.
        OptionRecyclerAdapter optionsAdapter = new OptionRecyclerAdapter(dimensionsModel, itemSelectedListener, mMenuController);
        mTitleListView.initRecycler(layoutManager, optionsAdapter);
    }
}
