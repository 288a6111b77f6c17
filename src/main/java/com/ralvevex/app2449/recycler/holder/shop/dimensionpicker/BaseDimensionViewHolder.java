/*
 * Abstract holder for one read-only option row in a dimensions list.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app2449.model.shop.productdetails.Option;

public abstract class BaseDimensionViewHolder extends RecyclerView.ViewHolder {

    public BaseDimensionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * When isLast is true, the row hides the divider that follows it.
     */
    public abstract void bind(Option option, boolean isLast);
}
