// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map), written for this project.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }
}
