/*
 * Shows a location's address and reports a tap on the row to the listener, passing the location
 * last given to bind.
 */
package com.ralvevex.app2449.recycler.holder.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.recycler.adapter.about.LocationAdapter;

public class LocationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.location_text)
    TextView mLocationText;

    private final LocationAdapter.OnLocationClickedListener mOnLocationClickedListener;
    /**
     * Set in bind and read on click; a tap before any bind would pass null to the listener.
     */
    private Location mLocation;

    public LocationViewHolder(View itemView, LocationAdapter.OnLocationClickedListener onLocationClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mOnLocationClickedListener = onLocationClickListener;
    }

    public void bind(Location location) {
        mLocation = location;
        mLocationText.setText(location.address());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.location)
    void onLocationClicked() {
        mOnLocationClickedListener.onLocationClicked(mLocation);
    }
}
