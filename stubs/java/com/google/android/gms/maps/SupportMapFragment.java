// Stand-in for Google Maps' SupportMapFragment (play-services-maps), written for this project: a
// fragment showing a stand-in MapView, whose GoogleMap it hands to getMapAsync callbacks.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext());
    }

    /** Calls back on the main thread, after the current message, as the library does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // The callback gets this fragment's own map, not the one held by the MapView it shows.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(mMap));
    }
}
