package com.ralvevex.app2449.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Clears the cookies of the app's web views (e.g. a social log-in session on log out).
 */
public class CookiesHelper {

    @SuppressWarnings("deprecation")
    public static void clearCookies(Context context) {
        // Older platforms need the sync manager created before CookieManager is used.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removal runs asynchronously with no callback. flush then writes the cookie store out.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
