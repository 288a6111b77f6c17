package com.ralvevex.app2449.model.settings.menu;

import com.ralvevex.app2449.model.settings.BrandGradient;
import com.ralvevex.app2449.model.settings.NavigationItem;
import com.ralvevex.app2449.util.ColorHelper;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's menu: its look, its items and the brand colours. The first colour is the brand
 * colour; the first two make the brand gradient.
 */
public class MenuConfig {

    @SerializedName("menuType")
    private MenuType mMenuType;
    @SerializedName("navigationItems")
    private List<NavigationItem> mNavigationItems;
    @SerializedName("appColors")
    private List<String> mAppColors;
    @SerializedName("isShopAvailable")
    private boolean mIsShopAvailable;

    public MenuType getMenuType() {
        return mMenuType;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<NavigationItem> getNavigationItems() {
        // When the list is missing, each call returns a new empty list, so items added to it are
        // not kept.
        return mNavigationItems == null ? new ArrayList<>() : mNavigationItems;
    }

    public List<String> getAppColors() {
        return mAppColors;
    }

    public boolean isShopAvailable() {
        return mIsShopAvailable;
    }

    /**
     * The first colour parsed, or null when there is none.
     */
    public Integer parsedColor() {
        // A null first entry counts as no colour. The entries after the first are not checked
        // here.
        if (mAppColors == null || mAppColors.isEmpty() || mAppColors.get(0) == null) {
            return null;
        }
        return ColorHelper.parseColor(mAppColors.get(0));
    }

    /**
     * From the first colour to the second; with one colour both ends are that colour. Null when
     * there is no colour.
     */
    public BrandGradient gradient() {
        // Only a missing or empty list gives null; a null first entry goes into the gradient
        // unchanged.
        if (mAppColors == null || mAppColors.isEmpty()) {
            return null;
        }
        String start = mAppColors.get(0);
        // Example: one colour "#FF0000" gives a gradient from "#FF0000" to "#FF0000". Colours
        // after the second are ignored.
        String end = mAppColors.size() > 1 ? mAppColors.get(1) : start;
        return new BrandGradient(start, end);
    }

    @Override
    public String toString() {
        // The shop flag is not printed.
        return MenuConfig.class.getSimpleName()
                + ", menuType<" + mMenuType + ">"
                + ", navigationItems<" + mNavigationItems + ">"
                + ", appColors<" + mAppColors + ">";
    }
}
