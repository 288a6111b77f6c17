/*
 * Blocks repeated taps by making a view unclickable for 100 milliseconds, then re-enabling it
 * through a delayed post on the view.
 */
package com.ralvevex.app2449.util;

import android.view.View;

public final class MultiplyClickPreventor {

    private static final int DISABLE_DURATION = 100;

    public static void prevent(View view) {
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), DISABLE_DURATION);
    }
}
