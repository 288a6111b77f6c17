// Stand-in for Instance ID (play-services-iid), written for this project: not served here and
// there is no Google service to ask. Ids and tokens are made at random the first time they are
// asked for on this install and kept in the app's SharedPreferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.security.SecureRandom;

public class InstanceID {

    private static final String PREFERENCES = "com.google.android.gms.iid.stand_in";
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN = "token|";

    private final SharedPreferences mPreferences;

    private InstanceID(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public String getId() {
        return stored(KEY_ID, 11);
    }

    /** The token for this sender and scope, the same on every call until the app is reinstalled. */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        return getId() + ":" + stored(KEY_TOKEN + authorizedEntity + "|" + scope, 140);
    }

    public void deleteToken(String authorizedEntity, String scope) throws IOException {
        mPreferences.edit().remove(KEY_TOKEN + authorizedEntity + "|" + scope).apply();
    }

    private String stored(String key, int length) {
        // one lock for every instance: two threads asking at once on a new install get one token
        synchronized (InstanceID.class) {
            return storedLocked(key, length);
        }
    }

    private String storedLocked(String key, int length) {
        String value = mPreferences.getString(key, null);
        if (value == null) {
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
            SecureRandom random = new SecureRandom();
            StringBuilder builder = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                builder.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            value = builder.toString();
            mPreferences.edit().putString(key, value).commit();
        }
        return value;
    }
}
