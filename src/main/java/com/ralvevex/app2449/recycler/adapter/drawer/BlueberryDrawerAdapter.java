/*
 * Drawer adapter that inflates item_blueberry_drawer rows and binds each DrawerItem by position,
 * taking the row count straight from the list held by the base class.
 */
package com.ralvevex.app2449.recycler.adapter.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.DrawerItem;
import com.ralvevex.app2449.recycler.holder.drawer.BlueberryDrawerViewHolder;

import java.util.List;

public class BlueberryDrawerAdapter extends BaseDrawerAdapter<BlueberryDrawerViewHolder> {
    /**
     * A single color, supplied by the caller, that is handed to every holder created here.
     */
    private final int mBrandColor;

    public BlueberryDrawerAdapter(List<DrawerItem> data, int brandColor) {
        super(data);
        mBrandColor = brandColor;
    }

    @Override
    public BlueberryDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blueberry_drawer, parent, false);
        // attachToRoot is false because RecyclerView attaches the row itself when it lays it out.
        return new BlueberryDrawerViewHolder(v, mBrandColor);
    }

    @Override
    public void onBindViewHolder(BlueberryDrawerViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
