/*
 * Colors any number of buttons in one call: CircularProgressButtons switch to indeterminate
 * progress mode with a filled style, plain Buttons have their current background tinted through
 * ColorFilterHelper, or buttons get a new background and text color built by ButtonStyleFactoryKt
 * from one color.
 */
package com.ralvevex.app2449.util;

import android.content.res.Resources;
import android.widget.Button;

import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.cpb.CircularProgressButton;

public class ColorButtonHelper {

    public static void setColorCircularButtons(int color, CircularProgressButton... cpbs) {
        for (CircularProgressButton button : cpbs) {
            button.setIndeterminateProgressMode(true);
            button.setFilledStyle(color);
        }
    }

    public static void setColorSimpleButton(int color, Button... buttons) {
        for(Button button : buttons) {
            // Tints the existing background through a mutated drawable, so the button's shape is
            // kept; each button must already have a background.
            ColorFilterHelper.colorifyDrawable(button.getBackground(), color);
        }
    }

    /**
     * Unlike setColorSimpleButton this replaces the background outright and also sets the text
     * color, both derived from the same color.
     */
    public static void setStateDrawable(int color, Resources resources, Button... buttons) {
        for (Button button : buttons) {
            button.setBackground(ButtonStyleFactoryKt.addButtonBackground(resources, color));
            button.setTextColor(ButtonStyleFactoryKt.addButtonTextColor(color));
        }
    }
}
