/*
 * Checks that the app reports its push addresses to the server: the GCM token after sign-in, and
 * the Baidu user and channel ids once BaiduPushReceiver.onBind is called. There is no @Before, so
 * each test starts its own PlatformServer into mServer for tearDown to stop. The GCM test first
 * installs Play services and the Play Store with a matching signature. It then waits for the app
 * to start GcmRegistrationIntentService, runs that service by hand, and works out the same token
 * to look for in the PUT body. Both tests also expect the device id that PushSteps.deviceId sets.
 */
package com.ralvevex.app2449.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.internal.ICertData;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.account.PlatformServer;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.push.baidu.BaiduPushReceiver;
import com.ralvevex.app2449.push.gcm.GcmRegistrationIntentService;
import com.ralvevex.app2449.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Push registration: the device's GCM token after sign-in, and the Baidu channel once Baidu binds. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private PlatformServer mServer;
    private final AppRunner mApp = new AppRunner();

    @After
    public void tearDown() throws Exception {
        mServer.stop();
    }

    /**
     * Play services and the Play Store as a phone has them: installed, recent enough and signed with
     * the Google certificate that the served play-services-basement checks against.
     */
    private static void installPlayServices() throws Exception {
        // The field zzbg is private and static in com.google.android.gms.common.zzd, so reflection
        // with setAccessible is needed. get(null) reads it without an instance.
        Field certs = Class.forName("com.google.android.gms.common.zzd").getDeclaredField("zzbg");
        certs.setAccessible(true);
        // Takes the certificate bytes held by the first entry of that array and unwraps them from
        // their ObjectWrapper.
        byte[] google = (byte[]) ObjectWrapper.unwrap(((ICertData) ((Object[]) certs.get(null))[0]).getBytesWrapped());
        // Both the Play services and the Play Store package are installed with the same version
        // and signature.
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // The version code equals the library's own required version, so the version check
            // passes at the minimum it accepts.
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {new Signature(google)};
            info.applicationInfo = new ApplicationInfo();
            // The ApplicationInfo's package name is set to match the PackageInfo's package name.
            info.applicationInfo.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void signInRegistersTheGcmTokenWithTheServer() throws Exception {
        // Done before signIn launches the app, so the packages exist from the app's first start.
        installPlayServices();
        mServer = PlatformServer.startDefault();
        PushSteps.signIn(mServer, mApp);

        // the app starts the registration service; Robolectric runs none by itself (its worker thread fetches the token)
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda record the intent it finds.
        Intent[] started = {null};
        assertTrue(mApp.runUntil(() -> {
            // getNextStartedService removes each intent it returns, so started services of other
            // classes are dropped while polling.
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && next.getComponent().getClassName().equals(GcmRegistrationIntentService.class.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        }, 10000));
        // onStartCommand is called with flags 0 and start id 1 on a service built from the
        // captured intent. This queues the intent the way a system start would.
        Robolectric.buildIntentService(GcmRegistrationIntentService.class, started[0]).create().get().onStartCommand(started[0], 0, 1);

        // Called with the same sender id and scope the app uses, so the result must equal the
        // token the service sent.
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        StandInServer.Received put = PushSteps.awaitRequest(mApp, mServer, "PUT", "/api/Client/DeviceToken");
        // The body is the assertion message, so a failure shows what the app actually sent.
        assertTrue(put.body, put.body.contains("\"Token\":\"" + token + "\"")
                && put.body.contains("\"UniqueDeviceIdentifier\":\"device-2449\""));
    }

    @Test
    public void baiduBindSendsItsChannelToTheServer() throws Exception {
        mServer = PlatformServer.startDefault();
        mServer.setSubscriptionActive(true);
        // The device id is set before launch, since the request body must carry it.
        PushSteps.deviceId();
        mApp.launch();
        assertTrue(mApp.runUntilShown(MenuActivity.class, 15000));

        // the Baidu push service reports the channel it bound this device to
        new BaiduPushReceiver().onBind(RuntimeEnvironment.getApplication(), 0, "baidu-app", "baidu-user-7", "channel-9", "r1");
        StandInServer.Received put = PushSteps.awaitRequest(mApp, mServer, "PUT", "/api/Client/BaiduDevice");
        assertTrue(put.body, put.body.contains("\"UserId\":\"baidu-user-7\"") && put.body.contains("\"ChannelId\":\"channel-9\"")
                && put.body.contains("\"UniqueDeviceIdentifier\":\"device-2449\""));
    }
}
