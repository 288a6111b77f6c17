package com.ralvevex.app2449.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.Random;

public class MeasureUtils {

    private static final Random RANDOM = new Random();

    public static int dp2px(Resources resources, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * A random size from minDp to maxDp (both included), in pixels.
     */
    public static int randomPxSize(Resources resources, int minDp, int maxDp) {
        return dp2px(resources, minDp + RANDOM.nextInt(maxDp - minDp + 1));
    }
}
