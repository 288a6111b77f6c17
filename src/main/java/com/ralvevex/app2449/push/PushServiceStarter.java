/*
 * Abstract entry point for starting a push service from an activity; create() always supplies the
 * GCM-backed starter.
 */
package com.ralvevex.app2449.push;

import android.app.Activity;

import com.ralvevex.app2449.push.gcm.GcmPushServiceStarter;

public abstract class PushServiceStarter {

    public static PushServiceStarter create() {
        return new GcmPushServiceStarter();
    }

    public abstract void start(Activity activity);
}
