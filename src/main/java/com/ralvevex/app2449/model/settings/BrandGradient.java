/*
 * Holds two colour strings and, on each call, parses them with ColorHelper.parseColor into a
 * two-int array.
 */
package com.ralvevex.app2449.model.settings;

import com.ralvevex.app2449.util.ColorHelper;

public class BrandGradient {

    private String mStartColor;
    private String mEndColor;

    public BrandGradient(String start, String end) {
        mStartColor = start;
        mEndColor = end;
    }

    /**
     * Index 0 is always the start colour and index 1 the end colour.
     */
    public int[] getColors() {
        return new int[]{
                ColorHelper.parseColor(mStartColor),
                ColorHelper.parseColor(mEndColor)
        };
    }
}
