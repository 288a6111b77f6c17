// Stand-in for Toasty (com.github.GrenderG:Toasty), written for this project: the library is not
// served here. Each call makes a platform Toast with the text; error, success and info toasts get
// the library's colours as their background tint.
package es.dmoral.toasty;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.Toast;

public class Toasty {

    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    private static final int INFO_COLOR = Color.parseColor("#3F51B5");
    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /**
     * withIcon is ignored and no icon is shown, unlike Toasty, which adds one when it is true.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return tinted(context, message, duration, ERROR_COLOR);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return tinted(context, message, duration, SUCCESS_COLOR);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return tinted(context, message, duration, INFO_COLOR);
    }

    @SuppressWarnings("deprecation")
    private static Toast tinted(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        if (toast.getView() != null && toast.getView().getBackground() != null) {
            toast.getView().getBackground().mutate().setTintList(ColorStateList.valueOf(color));
        }
        return toast;
    }
}
