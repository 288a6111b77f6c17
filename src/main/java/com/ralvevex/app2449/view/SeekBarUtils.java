/*
 * Tints a SeekBar's progress layer and its thumb with one colour.
 */
package com.ralvevex.app2449.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.SeekBar;

import com.ralvevex.app2449.util.ColorFilterHelper;

public final class SeekBarUtils {

    public static void applyColor(SeekBar seekBar, int color) {
        Drawable progress = seekBar.getProgressDrawable();
        // Only a LayerDrawable is tinted; with any other progress drawable, neither the progress
        // nor the thumb changes.
        if (progress instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progress;
            ColorFilterHelper.colorifyDrawable(layerDrawable.findDrawableByLayerId(android.R.id.progress), color);
            ColorFilterHelper.colorifyDrawable(seekBar.getThumb(), color);
        }
    }
}
