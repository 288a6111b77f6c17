/*
 * Builds a Google Static Maps image request centred on the location's coordinates at zoom 10 and
 * 600x300 size, with a medium red marker placed by the address once its spaces are removed.
 */
package com.ralvevex.app2449.util;

import com.ralvevex.app2449.model.Location;

public class GoogleMapUtils {

    /**
     * The location must carry both coordinates and an address, since both are read without checks.
     */
    public static String getMapLink(Location location) {
        return "https://maps.googleapis.com/maps/api/staticmap?"
                + "center=" + location.coordinates().latitude() + "," + location.coordinates().longitude()
                + "&zoom=10&size=600x300&markers=size:mid%7Ccolor:red%7C"
                + location.address().replace(" ", "");
    }
}
