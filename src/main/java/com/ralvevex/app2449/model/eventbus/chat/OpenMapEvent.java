/*
 * Carries the coordinates to show when a map is requested, set at construction.
 */
package com.ralvevex.app2449.model.eventbus.chat;

import com.ralvevex.app2449.model.about.Coordinates;

public class OpenMapEvent {

    private Coordinates mCoordinates;

    public OpenMapEvent(Coordinates coordinates) {
        mCoordinates = coordinates;
    }

    public Coordinates getCoordinates() {
        return mCoordinates;
    }

}
