/*
 * Starts Baidu push work for the given activity by calling PushManager.startWork with a fixed
 * integer and an API key string.
 */
package com.ralvevex.app2449.push.baidu;

import android.app.Activity;

import com.ralvevex.app2449.push.PushServiceStarter;
import com.baidu.android.pushservice.PushManager;

public class BaiduPushServiceStarter extends PushServiceStarter {
    @Override
    public void start(Activity activity) {
        PushManager.startWork(activity, 0, "YOUR_BAIDU_API_KEY");
    }
}
