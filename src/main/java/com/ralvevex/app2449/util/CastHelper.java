package com.ralvevex.app2449.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Unchecked casts of an Activity or Fragment to an interface type inferred from the Class
 * argument.
 */
public class CastHelper {

    /**
     * clazz is never checked, so a wrong type fails later with ClassCastException where the result
     * is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T castActivity(Activity activity, Class<T> clazz) {
        return (T) activity;
    }

    @SuppressWarnings("unchecked")
    public static <T> T castFragment(Fragment fragment, Class<T> clazz) {
        return (T) fragment;
    }
}
