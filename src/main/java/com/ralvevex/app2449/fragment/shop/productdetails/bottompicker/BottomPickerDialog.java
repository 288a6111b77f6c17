/*
 * Shows dimension values in a bottom sheet. Its data live only in fields set by newInstance, not
 * in fragment arguments, so after the system re-creates it they are null and it closes itself.
 * onViewCreated builds the adapter with the host's MenuController and the selection listener, then
 * shows the current values. The owner may call updateValues at any time. Before the view exists,
 * updateValues only stores the values, and onViewCreated shows them later.
 */
package com.ralvevex.app2449.fragment.shop.productdetails.bottompicker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.DimensionsModel;
import com.ralvevex.app2449.recycler.adapter.shop.dimensionpicker.PickerValuesAdapter;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.view.ItemPickerView;

import java.util.List;

/**
 * A bottom sheet listing the product's dimensions with their values; a tap goes to the picker's
 * listener, which narrows the values still available and sends them back through updateValues.
 */
public class BottomPickerDialog extends BottomSheetDialogFragment {

    public static final String TAG = BottomPickerDialog.class.getSimpleName();

    private List<DimensionsModel> mDimensionsModels;
    /**
     * The latest narrowed values. They are kept so that a call to updateValues made before the
     * view exists is not lost.
     */
    private List<DimensionsModel> mAvailableValues;
    private ItemPickerView.OnDimensionItemSelected mOnDimensionItemSelected;
    private PickerValuesAdapter mAdapter;

    /**
     * @param availableValues the values still available; while empty, all dimensions show
     */
    public static BottomPickerDialog newInstance(List<DimensionsModel> dimensionsModels,
                                                 List<DimensionsModel> availableValues,
                                                 ItemPickerView.OnDimensionItemSelected onDimensionItemSelected) {
        BottomPickerDialog dialog = new BottomPickerDialog();
        dialog.mDimensionsModels = dimensionsModels;
        dialog.mAvailableValues = availableValues;
        dialog.mOnDimensionItemSelected = onDimensionItemSelected;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bottom_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mDimensionsModels == null) {
            // Re-created by the system without its listener and values: nothing to pick from.
            dismiss();
            return;
        }
        // The adapter gets the host activity as a MenuController.
        MenuController menuController = CastHelper.castActivity(getActivity(), MenuController.class);
        RecyclerView recycler = view.findViewById(R.id.bottom_picker_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PickerValuesAdapter(menuController, mOnDimensionItemSelected);
        recycler.setAdapter(mAdapter);
        // Goes through updateValues so that the empty-list fallback also applies to the first
        // display.
        updateValues(mAvailableValues);
    }

    public void updateValues(List<DimensionsModel> availableValues) {
        mAvailableValues = availableValues;
        // Null until onViewCreated has built it; calls made before that only store the list.
        if (mAdapter != null) {
            // A null or empty list falls back to the full dimension list, so an empty narrowing
            // shows every dimension rather than a blank sheet.
            mAdapter.updateValues(availableValues == null || availableValues.isEmpty() ? mDimensionsModels : availableValues);
        }
    }
}
