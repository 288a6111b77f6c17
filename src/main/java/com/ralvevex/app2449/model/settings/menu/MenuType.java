package com.ralvevex.app2449.model.settings.menu;

import com.google.gson.annotations.SerializedName;

/**
 * Look of the main menu, as a number on the wire.
 */
public enum MenuType {
    /**
     * A number not listed here reads as null, not as ESSENTIAL.
     */
    @SerializedName("0") ESSENTIAL,
    @SerializedName("1") SUBSTANCE
}
