package com.ralvevex.app2449.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * While enabled, the window resizes for the soft keyboard so that the screen's input row stays
 * above it; disable restores the window's earlier mode.
 */
public class AdjustKeyboardUtil {

    private final Activity mActivity;
    private final View mRootView;
    private int mPreviousSoftInputMode;

    public AdjustKeyboardUtil(Activity activity, View rootView) {
        mActivity = activity;
        mRootView = rootView;
    }

    public void enable() {
        // Saved before switching so disable can restore it. A second enable without disable would
        // save ADJUST_RESIZE itself as the mode to restore.
        mPreviousSoftInputMode = mActivity.getWindow().getAttributes().softInputMode;
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Asks the root to lay out again under the new mode. A null root is skipped.
        requestLayout();
    }

    public void disable() {
        mActivity.getWindow().setSoftInputMode(mPreviousSoftInputMode);
        requestLayout();
    }

    private void requestLayout() {
        if (mRootView != null) {
            mRootView.requestLayout();
        }
    }
}
