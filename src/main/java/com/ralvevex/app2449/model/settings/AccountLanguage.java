/*
 * Fixed set of account languages, each pairing a numeric code with a two-letter tag and a display
 * name. Gson reads and writes each constant by its SerializedName value, so the JSON value "3"
 * maps to GERMAN and GERMAN is written as "3".
 */
package com.ralvevex.app2449.model.settings;

import com.google.gson.annotations.SerializedName;

public enum AccountLanguage {

    /**
     * Each SerializedName must stay equal to the first constructor argument, because nothing ties
     * them together. If only one changes, getLanguageCode() no longer matches the JSON form.
     */
    @SerializedName("0")
    ENGLISH(0, "en", "English (English)"),

    /**
     * The tag is iw, the older ISO code for Hebrew that java.util.Locale has long used, not he.
     */
    @SerializedName("1")
    HEBREW(1, "iw", "Hebrew (עברית)"),

    @SerializedName("2")
    SPANISH(2, "es", "Spanish (Español)"),

    @SerializedName("3")
    GERMAN(3, "de", "German (Deutsch)"),

    @SerializedName("4")
    CHINESE(4, "zh", "Chinese (中文)"),

    /**
     * The native name is written as Unicode escapes, which the compiler turns into ordinary
     * characters in the string.
     */
    @SerializedName("5")
    ARABIC(5, "ar", "Arabic (\u0627\u0644\u0639\u064e\u0631\u064e\u0628\u0650\u064a\u064e\u0651\u0629)"),

    @SerializedName("6")
    FRENCH(6, "fr", "French (Français)"),

    @SerializedName("7")
    UKRAINIAN(7, "uk", "Ukrainian (Українська)"),

    @SerializedName("8")
    POLISH(8, "pl", "Polish (Polski)"),

    @SerializedName("9")
    RUSSIAN(9, "ru", "Russian (Русский)"),

    @SerializedName("10")
    ITALIAN(10, "it", "Italian (Italiano)"),

    @SerializedName("11")
    PORTUGUESE(11, "pt", "Portuguese (Português)");

    /**
     * These are set only in the constructor and have no setters, so each constant's values never
     * change.
     */
    private int mLanguageCode;
    private String mLanguageShortName;
    private String mLanguageFullName;

    AccountLanguage(int languageCode, String languageShortName, String languageFullName) {
        mLanguageCode = languageCode;
        mLanguageShortName = languageShortName;
        mLanguageFullName = languageFullName;
    }

    public int getLanguageCode() {
        return mLanguageCode;
    }

    public String getLanguageShortName() {
        return mLanguageShortName;
    }

    public String getLanguageFullName() {
        return mLanguageFullName;
    }
}
