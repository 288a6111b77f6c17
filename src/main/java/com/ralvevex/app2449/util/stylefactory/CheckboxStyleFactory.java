/*
 * Builds checkbox styling from state lists: a tint that greys unchecked boxes and colors checked
 * ones, and a drawable that swaps two icon resources, tinting only the checked icon through
 * ColorFilterHelper.
 */
package com.ralvevex.app2449.util.stylefactory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.ColorFilterHelper;

public class CheckboxStyleFactory {

    /**
     * The negated attribute means "not checked", which maps to grey #999999. Checked maps to
     * checkedColor, a color value and not a resource id.
     */
    public static ColorStateList getColorful(int checkedColor) {
        return new ColorStateList(new int[][]{{-android.R.attr.state_checked}, {android.R.attr.state_checked}},
                new int[]{Color.parseColor("#999999"), checkedColor});
    }

    public static StateListDrawable blueberryCheckbox(Context context, int checkedColor) {
        Drawable normalDrawable = ContextCompat.getDrawable(context, R.drawable.ic_blueberry_check_normal);
        Drawable checkedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_blueberry_check_checked);
        ColorFilterHelper.colorifyDrawable(checkedDrawable, checkedColor);

        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so the checked entry must
        // come before the unchecked one.
        drawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        drawable.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        return drawable;
    }
}
