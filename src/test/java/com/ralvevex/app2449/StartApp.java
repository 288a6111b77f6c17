package com.ralvevex.app2449;

import android.support.v4.app.Fragment;

import com.ralvevex.app2449.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: brings up the stand-in server with its data folder (-Dstart.data, default
 * stubs/server/data), launches SplashActivity and lets the app run as far as the stand-in lets
 * it; prints the screen shown and saves target/start.png. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // -Dstart.log=true sends the Robolectric log to standard output.
        if (Boolean.getBoolean("start.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        StandInServer server = AppRunner.startServer();
        try {
            AppRunner app = new AppRunner();
            app.launch();
            // The condition is never met, so the app runs the full time: -Dstart.millis, default
            // 8000 ms.
            app.runUntil(() -> false, Long.getLong("start.millis", 8000));
            Fragment fragment = app.shownFragment();
            System.out.println("Shown activity: " + app.activity().getClass().getName());
            System.out.println("Shown fragment: " + (fragment == null ? "none" : fragment.getClass().getName()));
            File png = new File("target/start.png");
            app.screenshot(png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            // Stopped in finally, so a failed run or screenshot still frees the server.
            server.stop();
        }
    }
}
