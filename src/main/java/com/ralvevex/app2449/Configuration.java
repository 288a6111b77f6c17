package com.ralvevex.app2449;

import android.os.Environment;

import java.io.File;
import java.util.TimeZone;

/**
 * App-wide settings: the time zone of the server's times, the folders for saved and camera
 * files, and the address of the platform's server.
 */
public class Configuration {

    /** Times from the server (schedules, appointments) are in GMT. */
    public static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

    /** Ends with a separator: callers append the file name directly. */
    public static final String PROJECT_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "app2449" + File.separator;

    /** Ends with a separator: callers append the file name directly. */
    public static final String PROJECT_CAMERA_DIR = PROJECT_DIR + "Camera" + File.separator;

    /**
     * System property holding the server's address (scheme, host and port, no trailing slash,
     * e.g. {@code http://127.0.0.1:8080}); when set, every host the app calls is this one.
     */
    public static final String SERVER_PROPERTY = "ralvevex.server";

    /**
     * The server address to use in place of {@code defaultHost}, read at call time.
     *
     * @param defaultHost scheme and host used when the property is not set, no trailing slash
     */
    public static String server(String defaultHost) {
        // The property is read on every call, so setting it while running redirects later calls.
        // When it is unset, defaultHost comes back unchanged, so both values must have the same
        // form: scheme and host, with no trailing slash.
        return System.getProperty(SERVER_PROPERTY, defaultHost);
    }
}
