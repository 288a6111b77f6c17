/*
 * Looks up the circular background drawables used by pickers, each getter resolving one drawable
 * resource through ContextCompat so the lookup behaves the same across API levels. The getters
 * come in pairs: a plain circular background and a "color" counterpart. The pairs cover normal and
 * selected states on default backgrounds, and normal, disabled and selected states on white
 * backgrounds. The class and its methods are package-private, so only code in this package can
 * call them.
 */
package com.ralvevex.app2449.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ralvevex.app2449.R;

class PickerDrawableStorage {

    /**
     * Each call does a fresh resource lookup with the given context, and nothing is cached here.
     */
    static Drawable getNormalDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_circular_normal);
    }

    static Drawable getColorNormalDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_color_circular_normal);
    }

    static Drawable getSelectedColorDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_circular_selected);
    }

    static Drawable getColorSelectedColorDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_color_circular_selected);
    }

    static Drawable getNormalWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_circular_normal_for_white);
    }

    static Drawable getColorNormalWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_color_circular_normal_for_white);
    }

    static Drawable getDisableWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_circular_disable_for_white);
    }

    static Drawable getColorDisableWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_color_circular_disable_for_white);
    }

    static Drawable getSelectedWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_circular_selected_for_white);
    }

    static Drawable getColorSelectedWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_color_circular_selected_for_white);
    }
}
