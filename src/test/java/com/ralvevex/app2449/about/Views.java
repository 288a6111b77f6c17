package com.ralvevex.app2449.about;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevex.app2449.R;

/** Finds and clicks views of the shown screens, for the tests of this area. */
public final class Views {

    private Views() {
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if no view under the root has the id.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of all TextViews under the view, each followed by '|'. */
    public static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        // Children are visited depth-first in child order, so the joined texts follow the layout's
        // order. A view that is neither a TextView nor a ViewGroup adds nothing.
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The first TextView under the view whose text is the given one, or null. */
    public static TextView withText(View view, String text) {
        // The whole text must match exactly; a partial match does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the drawer item with the given title, as a user does in the open menu. The closed
     * menu has laid out no rows, so the list is laid out at a phone's size first.
     */
    public static void clickDrawerItem(Activity activity, String title) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.navigation_recycler);
        // The list must be measured before it is laid out. Rows below the fixed 480 by 1600 pixel
        // area are not laid out, so withText cannot find them.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1600);
        // The click goes to the row's R.id.container, not to the TextView that holds the title.
        recycler.findContainingViewHolder(withText(recycler, title)).itemView
                .findViewById(R.id.container).performClick();
    }
}
