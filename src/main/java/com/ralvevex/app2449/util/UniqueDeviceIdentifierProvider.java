/*
 * Reads the ANDROID_ID value from Settings.Secure through the given context's content resolver and
 * returns it unchanged.
 */
package com.ralvevex.app2449.util;

import android.content.Context;
import android.provider.Settings;

public class UniqueDeviceIdentifierProvider {

    public static String get(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
