/*
 * Inflates a menu resource into a PopupMenu anchored to a view, optionally changes item
 * visibility, attaches the click listener and shows the menu.
 */
package com.ralvevex.app2449.util;

import android.support.annotation.MenuRes;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

public class PopupMenuHelper {

    public static void show(@MenuRes int popupMenuId, View anchor, PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        // Passing null means every item keeps the visibility declared in the menu resource.
        show(popupMenuId, anchor, onMenuItemClickListener, null);
    }

    public static void show(@MenuRes int popupMenuId, View anchor, PopupMenu.OnMenuItemClickListener onMenuItemClickListener, List<Pair<Integer, Boolean>> invisible) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        popupMenu.inflate(popupMenuId);
        if (invisible != null) {
            Menu menu = popupMenu.getMenu();
            // Each pair holds a menu item id and the visibility to set, where true shows the item
            // and false hides it. Every id must exist in the inflated menu, because findItem's
            // result is used directly.
            for (Pair<Integer, Boolean> pair : invisible) {
                menu.findItem(pair.first).setVisible(pair.second);
            }
        }
        popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
        popupMenu.show();
    }
}
