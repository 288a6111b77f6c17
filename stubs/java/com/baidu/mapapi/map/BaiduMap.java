// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map), written for this project: the
// SDK is not served here and has no renderer on a test host. The map draws nothing; it keeps its
// overlays, status and listener in memory.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> mOverlays = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private MapStatus mMapStatus = new MapStatus.Builder().build();
    private OnMarkerClickListener mOnMarkerClickListener;

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        mOverlays.add(overlay);
        return overlay;
    }

    public void clear() {
        mOverlays.clear();
    }

    /** Stand-in only: the overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(mOverlays);
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /** Stand-in only, for tests: a tap on the marker. */
    public boolean performMarkerClick(Marker marker) {
        return mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.mStatus;
    }

    /** Applies the status at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }
}
