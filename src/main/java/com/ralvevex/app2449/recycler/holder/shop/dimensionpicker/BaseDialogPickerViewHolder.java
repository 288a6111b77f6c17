/*
 * Abstract holder for one option cell in a picker dialog list, whose subclasses draw the option
 * and forward taps to a listener.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;

public abstract class BaseDialogPickerViewHolder extends RecyclerView.ViewHolder {

    public BaseDialogPickerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each subclass sets a click handler that passes the option to the listener, then styles the
     * cell from the option's picker state.
     */
    public abstract void bind(Option option, OptionRecyclerAdapter.OnDimensionClickedListener listener);
}
