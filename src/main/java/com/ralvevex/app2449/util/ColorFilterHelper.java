/*
 * Recolors view backgrounds and computes a color's hue. Most methods cast the view's existing
 * background to GradientDrawable and call mutate() before changing it, so a drawable loaded from a
 * shared resource changes only for this view; colorifyGradientView instead installs a newly built
 * linear gradient.
 */
package com.ralvevex.app2449.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.ralvevex.app2449.model.settings.BrandGradient;

public class ColorFilterHelper {

    /**
     * SRC_IN keeps the drawable's alpha and replaces its colors with color, so the shape stays and
     * takes one flat tint.
     */
    public static void colorifyDrawable(Drawable drawableUnwrapped, int color) {
        Drawable drawable = drawableUnwrapped.mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void colorifyBackgroundStroke(View background, int color) {
        colorifyBackgroundStroke(background.getBackground(), color);
    }

    /**
     * The background must be a GradientDrawable or the cast throws ClassCastException; the stroke
     * is set 2 pixels wide.
     */
    public static void colorifyBackgroundStroke(Drawable background, int color) {
        GradientDrawable drawableUnwrapped = (GradientDrawable) background;
        GradientDrawable drawable = (GradientDrawable) drawableUnwrapped.mutate();
        drawable.setStroke(2, color);
    }

    public static void colorifyBackgroundShape(View background, int color) {
        GradientDrawable drawableUnwrapped = (GradientDrawable) background.getBackground();
        GradientDrawable drawable = (GradientDrawable) drawableUnwrapped.mutate();
        drawable.setColor(color);
    }

    /**
     * Replaces the background with a fresh linear gradient in the given direction and a zero-width
     * stroke, so nothing of the previous background remains.
     */
    public static void colorifyGradientView(View view, BrandGradient gradient, GradientDrawable.Orientation orientationGradient) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(orientationGradient);
        gradientDrawable.setColors(gradient.getColors());
        gradientDrawable.setStroke(0, 0);
        view.setBackground(gradientDrawable);
    }

    /**
     * Changes only the colors of the existing GradientDrawable background; its other settings stay
     * as they were.
     */
    public static void colorifyBackgroundGradientView(View view, BrandGradient gradient, GradientDrawable.Orientation orientationGradient) {
        GradientDrawable drawableUnwrapped = (GradientDrawable) view.getBackground();
        GradientDrawable drawable = (GradientDrawable) drawableUnwrapped.mutate();
        drawable.setColors(gradient.getColors());
    }

    /**
     * Drops alpha and converts through HSV; the result is the hue in degrees, from 0 up to but not
     * including 360, so pure blue gives 240.
     */
    public static float getHueFromRGB(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        float[] hsv = new float[3];
        Color.RGBToHSV(r, g, b, hsv);
        return hsv[0];
    }
}
