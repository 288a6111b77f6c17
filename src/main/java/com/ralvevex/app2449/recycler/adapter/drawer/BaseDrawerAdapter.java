/*
 * Base for drawer-menu adapters; it keeps the item list given to the constructor and lets a caller
 * change one item's counter, found by its type.
 */
package com.ralvevex.app2449.recycler.adapter.drawer;

import android.support.v7.widget.RecyclerView;

import com.ralvevex.app2449.model.DrawerItem;

import java.util.List;

public abstract class BaseDrawerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    protected final List<DrawerItem> mData;

    public BaseDrawerAdapter(List<DrawerItem> data) {
        mData = data;
    }

    /**
     * Only the first item of that type changes; an unknown type leaves the list as it is and sends
     * no refresh.
     */
    public void updateItemCounter(int itemType, int counter) {
        for (int i = 0; i < mData.size(); i++) {
            DrawerItem drawerItem = mData.get(i);
            if (drawerItem.type() == itemType) {
                drawerItem.setCounter(counter);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
