/*
 * Provides a MenuConfigStorage that keeps the menu config and its navigation items both in memory
 * and as Gson JSON strings in SharedPreferences under two keys. store() writes both. menuConfig()
 * and navigationItems() load from preferences the first time their field is null, and later calls
 * return the cached value. The two lookup methods scan only the in-memory navigation list, so they
 * find items only after store() or navigationItems() has filled it.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.MenuConfigStorage;
import com.ralvevex.app2449.model.settings.NavigationItem;
import com.ralvevex.app2449.model.settings.menu.MenuConfig;
import com.ralvevex.app2449.util.ListParameterizedType;
import com.ralvevex.app2449.util.Utils;
import com.google.gson.Gson;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@dagger.Module
public class MenuConfigStorageModule {

    /**
     * Keys for the two JSON strings; renaming them leaves data saved under the old keys
     * unreachable.
     */
    private static final String MENU_CONFIG_PREF = "MENU_CONFIG_PREF";
    private static final String NAVIGATION_ITEMS_PREF = "NAVIGATION_ITEMS_PREF";

    @Provides
    @Singleton
    MenuConfigStorage provideMenuConfigStorage(final SharedPreferences sharedPreferences, final Gson gson) {
        return new MenuConfigStorage() {

            private MenuConfig mMenuConfig;
            private List<NavigationItem> mNavigationItems;

            @Override
            public void store(MenuConfig menuConfig) {
                storeMenuConfig(menuConfig);
                // The items are saved under their own key, so navigationItems() can restore them
                // without loading the whole config.
                storeNavigationItems(menuConfig.getNavigationItems());
            }

            @Override
            public boolean isValid() {
                // navigation items are restored even when no menu config is loaded
                List<NavigationItem> navigationItems = navigationItems();
                // mMenuConfig is read as a field rather than through menuConfig(), so a config
                // saved in an earlier run counts only once menuConfig() or store() has set it.
                return mMenuConfig != null && !Utils.isEmpty(navigationItems);
            }

            private void storeMenuConfig(MenuConfig menuConfig) {
                mMenuConfig = menuConfig;
                storeJsonObject(menuConfig, MENU_CONFIG_PREF);
            }

            private void storeNavigationItems(List<NavigationItem> navigationItems) {
                // Copies into a fresh list, so later changes to the caller's list do not alter the
                // cached items.
                mNavigationItems = new ArrayList<>();
                mNavigationItems.addAll(navigationItems);
                storeJsonObject(mNavigationItems, NAVIGATION_ITEMS_PREF);
            }

            @Override
            public MenuConfig menuConfig() {
                if (mMenuConfig == null) {
                    mMenuConfig = restoreJsonObject(MENU_CONFIG_PREF, MenuConfig.class);
                }
                return mMenuConfig;
            }

            @Override
            public List<NavigationItem> navigationItems() {
                if (mNavigationItems == null) {
                    // The field is set to an empty list before restoring, so when preferences hold
                    // nothing usable the result is an empty list and preferences are not read
                    // again on later calls.
                    mNavigationItems = new ArrayList<>();
                    List<NavigationItem> navigationItems = restoreJsonList(NAVIGATION_ITEMS_PREF, NavigationItem.class);
                    if (!Utils.isEmpty(navigationItems)) {
                        mNavigationItems.addAll(navigationItems);
                    }
                }
                return mNavigationItems;
            }

            @Override
            public String findNavigationItemTitle(int itemType) {
                if (mNavigationItems != null) {
                    // Returns the name of the first item whose type matches, so among items with
                    // duplicate types later ones are never reached. Returns null when nothing
                    // matches or the list was never loaded.
                    for (NavigationItem navigationItem : mNavigationItems) {
                        if (navigationItem.type() == itemType) {
                            return navigationItem.name();
                        }
                    }
                }
                return null;
            }

            @Override
            public Integer findNavigationItemId(int itemType) {
                if (mNavigationItems != null) {
                    for (NavigationItem navigationItem : mNavigationItems) {
                        if (navigationItem.type() == itemType) {
                            return navigationItem.itemId();
                        }
                    }
                }
                return null;
            }

            private void storeJsonObject(Object object, String key) {
                String json = gson.toJson(object);
                // apply() writes to disk asynchronously, while the in-memory field has already
                // been updated by the caller.
                sharedPreferences.edit().putString(key, json).apply();
            }

            private <T> T restoreJsonObject(String key, Class<T> classOfT) {
                String json = sharedPreferences.getString(key, null);
                return gson.fromJson(json, classOfT);
            }

            private <T> List<T> restoreJsonList(String key, Class<T> classOfT) {
                String json = sharedPreferences.getString(key, "");
                return gson.fromJson(json, new ListParameterizedType(classOfT));
            }
        };
    }
}
