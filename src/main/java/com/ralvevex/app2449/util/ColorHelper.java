/*
 * Parses hex color strings into color ints, falling back to light gray for any string without a
 * leading '#'.
 */
package com.ralvevex.app2449.util;

import android.graphics.Color;

public class ColorHelper {

    private static final String PREFIX = "#";

    public static int parseColor(String colorHex) {
        if (!colorHex.startsWith(PREFIX)) {
            return Color.LTGRAY;
        }
        // A four-character value such as "#1a2" has its three digits appended again, giving
        // "#1a21a2"; other lengths reach Color.parseColor unchanged, which throws
        // IllegalArgumentException for a form it cannot read.
        String newColor = colorHex.length() == 4 ? getNewColor(colorHex) : colorHex;
        return Color.parseColor(newColor);
    }

    private static String getNewColor(String colorHex) {
        return colorHex + colorHex.replace(PREFIX, "");
    }
}
