/*
 * One menu entry from the configuration, filled by Gson: a type number, a display name and an item
 * id.
 */
package com.ralvevex.app2449.model.settings;

import com.google.gson.annotations.SerializedName;

public class NavigationItem {

    /**
     * Gson skips static fields by default, so these constants never appear in the JSON; transient
     * adds nothing further.
     */
    public static final transient int MIN_MENU_TYPE_VALUE = MenuType.ADDONS;
    public static final transient int MAX_MENU_TYPE_VALUE = MenuType.FEED;

    /**
     * These values match the integer in the type key. type() returns the raw int and does not
     * check that it is one of them.
     */
    public interface MenuType {
        int FEED = 0;
        int SHOP = 1;
        int MY_ACCOUNT = 2;
        int ABOUT = 3;
        int GALLERY = 4;
        int CHAT = 5;
        int MY_SETTINGS = 6;
        int BOOKING = 7;
        int EVENTS =8;
        int TOURS = 9;
        int ADDONS = 10;
    }

    @SerializedName("type")
    private int mType;

    @SerializedName("name")
    private String mName;

    /**
     * This is a primitive int, so a missing key reads as 0.
     */
    @SerializedName("itemId")
    private int mItemId;

    public int type() {
        return mType;
    }

    public String name() {
        return mName;
    }

    public int itemId() {
        return mItemId;
    }

    @Override
    public String toString() {
        return NavigationItem.class.getSimpleName()
                + ", type<" + mType + ">"
                + ", name<" + mName + ">"
                + ", itemId<" + mItemId + ">";
    }
}
