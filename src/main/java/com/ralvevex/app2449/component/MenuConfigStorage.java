/*
 * Keeps a menu configuration and answers navigation-item lookups: a title from an item id, and an
 * item id from a visible position. DaggerInjector builds its single instance from
 * SharedPreferences and Gson.
 */
package com.ralvevex.app2449.component;

import com.ralvevex.app2449.model.settings.NavigationItem;
import com.ralvevex.app2449.model.settings.menu.MenuConfig;

import java.util.List;

public interface MenuConfigStorage {
    void store(MenuConfig menuConfig);
    boolean isValid();
    MenuConfig menuConfig();
    String findNavigationItemTitle(int itemId);
    Integer findNavigationItemId(int visibleNavigationItemPosition);
    List<NavigationItem> navigationItems();
}
