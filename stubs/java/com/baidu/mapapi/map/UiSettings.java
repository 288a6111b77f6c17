// Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map), written for this project.
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean mCompassEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return mCompassEnabled;
    }
}
