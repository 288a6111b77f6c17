/*
 * Shows the options of one DimensionsModel in a picker dialog and reports clicks to an
 * ItemPickerView.OnDimensionItemSelected. Options are read from the model on each call rather than
 * copied, so count, type and binding all follow the model's current list. Each option's type code
 * chooses a text or color holder from the shop template, and every bind gives the holder a fresh
 * listener that forwards the option and add flag to the outer callback.
 */
package com.ralvevex.app2449.recycler.adapter.shop.dimensionpicker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.DimensionsModel;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.recycler.holder.shop.dimensionpicker.BaseDialogPickerViewHolder;
import com.ralvevex.app2449.view.ItemPickerView;

public class OptionRecyclerAdapter extends RecyclerView.Adapter<BaseDialogPickerViewHolder> {

    /**
     * Callback the holders receive; the adapter passes its add flag through unchanged to
     * onItemSelected.
     */
    public interface OnDimensionClickedListener {
        void onDimensionClicked(Option option, boolean add);
    }

    private static final int VIEW_TYPE_TEXT = 0;
    private static final int VIEW_TYPE_COLOR = 1;

    private DimensionsModel mDimensionsModel;

    private MenuController mMenuController;
    private ItemPickerView.OnDimensionItemSelected mOnDimensionItemSelected;

    public OptionRecyclerAdapter(DimensionsModel dimensionsModel,
                                 ItemPickerView.OnDimensionItemSelected onDimensionItemSelected,
                                 MenuController menuController) {
        mDimensionsModel = dimensionsModel;
        mMenuController = menuController;
        mOnDimensionItemSelected = onDimensionItemSelected;
    }

    @Override
    public BaseDialogPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_TEXT:
                return mMenuController.getShopTemplate().getDialogPickerTextViewHolder(layoutInflater, parent, mMenuController);
            case VIEW_TYPE_COLOR:
                return mMenuController.getShopTemplate().getDialogPickerColorViewHolder(layoutInflater, parent, mMenuController);
            default:
                throw new IllegalStateException("There's no type that matches " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseDialogPickerViewHolder holder, int position) {
        Option option = mDimensionsModel.getOptions().get(position);
        holder.bind(option, createDimensionClickedListener());
    }

    @Override
    public int getItemViewType(int position) {
        Option option = mDimensionsModel.getOptions().get(position);
        int optionType = option.getOptionType();
        switch (optionType) {
            // Type 0 becomes the color view type (1) and 1 through 8 the text view type (0); any
            // other code throws, and the message prints the whole model rather than the option.
            case 0:
                return VIEW_TYPE_COLOR;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return VIEW_TYPE_TEXT;
            default:
                throw new IllegalStateException("Unknown item type for " + mDimensionsModel);
        }
    }

    @Override
    public int getItemCount() {
        return mDimensionsModel.getOptions().size();
    }

    private OnDimensionClickedListener createDimensionClickedListener() {
        // A new lambda is built on each bind; it holds no state of its own, only a reference to
        // the adapter's callback.
        return (option, add) -> mOnDimensionItemSelected.onItemSelected(option, add);
    }
}
