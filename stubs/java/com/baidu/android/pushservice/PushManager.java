// Stand-in for the Baidu push SDK's PushManager (com.baidu.android.pushservice), written for this
// project: the SDK is not served here and there is no push service. startWork only records that
// the app asked; no channel is ever bound, so PushMessageReceiver.onBind never comes.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    private static boolean sStarted;

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
        sStarted = true;
    }

    public static void stopWork(Context context) {
        sStarted = false;
    }

    public static boolean isPushEnabled(Context context) {
        return sStarted;
    }
}
