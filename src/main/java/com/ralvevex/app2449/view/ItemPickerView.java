/*
 * Drives a product-option picker. initPicker stores the product, its dimension list and a
 * callback, setupPickerMode builds the adapter and layout manager from a shop template, and
 * showPicker opens a bottom dialog over the same data. Each updateAvailableValue call works out
 * which dimension values are still available, pushes them to the adapter and to any open dialog,
 * then passes the matching dimension to the callback for pricing. setupPickerMode must run before
 * updateAvailableValue, isAllOptionsSelected or getSelectedDimension, because they all use the
 * adapter. initPicker must run before anything that reads the product or the dimension list.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.shop.productdetails.bottompicker.BottomPickerDialog;
import com.ralvevex.app2449.model.shop.DimensionsModel;
import com.ralvevex.app2449.model.shop.productdetails.Dimension;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app2449.recycler.adapter.shop.dimensionpicker.DimensionsAdapter;
import com.ralvevex.app2449.util.ProductDimensionsHelper;
import com.ralvevex.app2449.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ItemPickerView extends ConstraintLayout {

    /**
     * Callbacks handed to the bottom dialog in showPicker. This class calls only updatePrice,
     * after each recomputation of availability.
     */
    public interface OnDimensionItemSelected {
        void onItemSelected(Option option, boolean isSelected);

        void updatePrice(Dimension selectedDimension);

        void onConfirmClicked(DialogFragment dialog);
    }

    /**
     * Created once in init, then cleared and refilled in place and never replaced. The same
     * instance is passed to the dialog in showPicker and again through updateValues.
     */
    private List<DimensionsModel> mAvailableDimensionValues;

    /**
     * Full dimension list from initPicker. Its titles define which options must be chosen for
     * isAllOptionsSelected to return true.
     */
    private List<DimensionsModel> mDimensionsModels;

    private ProductModel mProductModel;

    private RecyclerView mProductDimensionsRecycler;
    private TextView mTitleTv;

    private DimensionsAdapter mDimensionsAdapter;

    private OnDimensionItemSelected mOnDimensionItemSelected;

    private BottomPickerDialog mBottomPickerDialog;

    public ItemPickerView(Context context) {
        super(context);
        init();
    }

    public ItemPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.picker_layout, this);
        mProductDimensionsRecycler = view.findViewById(R.id.product_dimensions_recycler);
        mTitleTv = view.findViewById(R.id.choose_characteristic_tv);
        mAvailableDimensionValues = new ArrayList<>();
    }

    public void setTitle(String title) {
        // When Utils.isEmpty reports the title empty, the call is ignored and the current text
        // stays.
        if (Utils.isEmpty(title)) { return; }

        mTitleTv.setText(title);
    }

    public void setTitle(@StringRes int stringRes) {
        String title = getContext().getString(stringRes);

        setTitle(title);
    }

    public void initPicker(ProductModel productModel,
                           List<DimensionsModel> dimensionsModels,
                           OnDimensionItemSelected onDimensionItemSelected) {
        mProductModel = productModel;
        mDimensionsModels = dimensionsModels;
        mOnDimensionItemSelected = onDimensionItemSelected;
    }

    public void setupPickerMode(AbstractShopTemplate shopTemplate) {
        RecyclerView.LayoutManager layoutManager = shopTemplate.getDimensionsLayoutManager(getContext());

        mDimensionsAdapter = new DimensionsAdapter(shopTemplate);
        mProductDimensionsRecycler.setHasFixedSize(true);
        mProductDimensionsRecycler.setLayoutManager(layoutManager);
        mProductDimensionsRecycler.setAdapter(mDimensionsAdapter);
    }

    public void setTitleVisibility(boolean isVisible) {
        mTitleTv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void showPicker(FragmentManager fragmentManager) {
        // Each call creates a new dialog and replaces the reference that later updates push values
        // to.
        mBottomPickerDialog = BottomPickerDialog.newInstance(mDimensionsModels, mAvailableDimensionValues, mOnDimensionItemSelected);
        mBottomPickerDialog.show(fragmentManager, BottomPickerDialog.TAG);
    }

    public void updateAvailableValue(Option selectedOption,
                                     boolean isSelected,
                                     boolean isCleanPickedState) {
        // This list is taken before addOrRemoveOption applies the tapped option, and availability
        // is then computed from this reference.
        List<Option> pickedOptions = mDimensionsAdapter.getSelectedOptions();
        mAvailableDimensionValues.clear();
        // A null option skips the add or remove and only recomputes availability from the current
        // picks.
        if (selectedOption != null) {
            mDimensionsAdapter.addOrRemoveOption(selectedOption, isSelected);
        }
        mAvailableDimensionValues.addAll(ProductDimensionsHelper.getDimensionsModels(mProductModel, pickedOptions));

        // isCleanPickedState goes to the adapter unchanged. The list-based overload below always
        // passes true.
        mDimensionsAdapter.setPreviousSelectedOptions(mAvailableDimensionValues, isCleanPickedState);

        // The dialog is updated only once showPicker has created one.
        if (mBottomPickerDialog != null) {
            mBottomPickerDialog.updateValues(mAvailableDimensionValues);
        }

        if (mOnDimensionItemSelected != null) {
            mOnDimensionItemSelected.updatePrice(getSelectedDimension());
        }
    }

    /**
     * Loads every given option into the adapter and computes availability from all of them, not
     * from the current selection.
     */
    public void updateAvailableValue(List<Option> allValues) {
        mAvailableDimensionValues.clear();

        mDimensionsAdapter.addAll(allValues);

        mAvailableDimensionValues.addAll(ProductDimensionsHelper.getDimensionsModels(mProductModel, allValues));

        mDimensionsAdapter.setPreviousSelectedOptions(mAvailableDimensionValues, true);

        if (mBottomPickerDialog != null) {
            mBottomPickerDialog.updateValues(mAvailableDimensionValues);
        }

        if (mOnDimensionItemSelected != null) {
            mOnDimensionItemSelected.updatePrice(getSelectedDimension());
        }
    }

    /**
     * Returns true only when every dimension title from initPicker equals the name of some
     * selected option. An empty dimension list gives true.
     */
    public boolean isAllOptionsSelected() {
        List<String> options = getAllExistedOptions();

        for (String option : options) {
            if (!isOptionSelected(option)) { return false; }
        }

        return true;
    }

    private boolean isOptionSelected(String baseOptionName) {
        for (Option option : mDimensionsAdapter.getSelectedOptions()) {
            // Uses an exact, case-sensitive equals between the option name and the dimension
            // title.
            if (option.getName().equals(baseOptionName)) { return true; }
        }

        return false;
    }

    private List<String> getAllExistedOptions() {
        List<String> options = new ArrayList<>();

        for (DimensionsModel dimensionModel : mDimensionsModels) {
            options.add(dimensionModel.getTitle());
        }

        return options;
    }

    /**
     * @return dimension matching the options currently selected in the adapter
     */
    public Dimension getSelectedDimension() {
        return ProductDimensionsHelper.getDimensionByOption(mProductModel, mDimensionsAdapter.getSelectedOptions());
    }
}
