/*
 * Tints a Toolbar's icons and title text to one color. It walks only the toolbar's direct
 * children. Image buttons have their drawable tinted through ColorFilterHelper. Each action menu
 * item view has every non-null compound drawable given a shared multiply color filter.
 */
package com.ralvevex.app2449.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

public class ToolbarColorizeHelper {

    public static void colorizeToolbar(Toolbar toolbar, int toolbarIconsColor) {
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(toolbarIconsColor, PorterDuff.Mode.MULTIPLY);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View v = toolbar.getChildAt(i);

            if (v instanceof ImageButton) {
                ColorFilterHelper.colorifyDrawable(((ImageButton) v).getDrawable(), toolbarIconsColor);
            }

            if (v instanceof ActionMenuView) {
                for (int j = 0; j < ((ActionMenuView) v).getChildCount(); j++) {
                    final View innerView = ((ActionMenuView) v).getChildAt(j);
                    if (innerView instanceof ActionMenuItemView) {
                        int drawablesCount = ((ActionMenuItemView) innerView).getCompoundDrawables().length;
                        for (int drawableIndex = 0; drawableIndex < drawablesCount; drawableIndex++) {
                            if (((ActionMenuItemView) innerView).getCompoundDrawables()[drawableIndex] != null) {
                                final int index = drawableIndex;
                                // The filter is applied in a posted runnable, so it runs later on
                                // the view's queue. That runnable reads the drawable at this index
                                // again at that time.
                                innerView.post(() ->
                                        ((ActionMenuItemView) innerView).getCompoundDrawables()[index].setColorFilter(colorFilter));
                            }
                        }
                    }
                }
            }

            // The title and subtitle colors are set inside the loop, once per child, so a toolbar
            // with no children gets neither color.
            toolbar.setTitleTextColor(toolbarIconsColor);
            toolbar.setSubtitleTextColor(toolbarIconsColor);
        }
    }

}
