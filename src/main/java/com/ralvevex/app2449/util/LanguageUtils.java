/*
 * Looks up AccountLanguage constants by short name or numeric code, falling back to the first
 * candidate when nothing matches.
 */
package com.ralvevex.app2449.util;

import com.ralvevex.app2449.model.settings.AccountLanguage;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class LanguageUtils {

    public static final String ENGLISH_LANGUAGE_CODE = "en";

    /**
     * Lists every constant in declaration order, the order EnumSet iterates in.
     */
    public static List<AccountLanguage> getLanguageCodes() {
        return new ArrayList<>(EnumSet.allOf(AccountLanguage.class));
    }

    /**
     * languages must be non-empty, since no match returns its element 0, and language must be
     * non-null.
     */
    public static AccountLanguage getLanguageByShortName(String language, List<AccountLanguage> languages) {
        for (AccountLanguage code : languages) {
            if (language.equals(code.getLanguageShortName())) {
                return code;
            }
        }
        return languages.get(0);
    }

    /**
     * No match returns the first declared constant.
     */
    public static AccountLanguage getLanguageById(int language) {
        AccountLanguage[] languages = AccountLanguage.values();
        for (AccountLanguage code : languages) {
            if (code.getLanguageCode() == language) {
                return code;
            }
        }
        return languages[0];
    }
}
