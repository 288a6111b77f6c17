/*
 * Shows a list of Location items in a RecyclerView, inflating a fixed row layout and giving each
 * holder the click listener so a tapped row reports its Location back to the owner.
 */
package com.ralvevex.app2449.recycler.adapter.about;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.recycler.holder.about.LocationViewHolder;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder> {

    /**
     * Stored as given rather than copied; edits made to it by the caller are shown only once the
     * adapter is notified.
     */
    private final List<Location> mLocations;
    private final OnLocationClickedListener mOnLocationClickedListener;

    public LocationAdapter(List<Location> locations, OnLocationClickedListener listener) {
        mLocations = locations;
        mOnLocationClickedListener = listener;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fixed layout resource, unlike the adapters that ask the menu controller's template.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        return new LocationViewHolder(view, mOnLocationClickedListener);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        holder.bind(mLocations.get(position));
    }

    @Override
    public int getItemCount() {
        return mLocations.size();
    }

    /**
     * Receives the Location bound to the tapped row.
     */
    public interface OnLocationClickedListener {
        void onLocationClicked(Location location);
    }
}
