/*
 * Drawer adapter that inflates item_substance_drawer rows and binds each DrawerItem by position,
 * taking the row count straight from the list held by the base class.
 */
package com.ralvevex.app2449.recycler.adapter.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.DrawerItem;
import com.ralvevex.app2449.recycler.holder.drawer.SubstanceDrawerViewHolder;

import java.util.List;

public class SubstanceDrawerAdapter extends BaseDrawerAdapter<SubstanceDrawerViewHolder> {
    /**
     * A list of color strings from the caller, passed whole to every holder; which entry a row
     * uses is decided by the holder.
     */
    private final List<String> mBrandColors;

    public SubstanceDrawerAdapter(List<DrawerItem> data, List<String> brandColors) {
        super(data);
        mBrandColors = brandColors;
    }

    @Override
    public SubstanceDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_substance_drawer, parent, false);
        // All holders are built the same way with the same colors, whatever the view type.
        return new SubstanceDrawerViewHolder(v, mBrandColors);
    }

    @Override
    public void onBindViewHolder(SubstanceDrawerViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
