/*
 * Builds timestamped file URIs in the project camera directory for a photo (.png) or a video
 * (.mp4) to be captured.
 */
package com.ralvevex.app2449.util;

import android.net.Uri;

import com.ralvevex.app2449.Configuration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraStorageHelper {

    /**
     * Private type codes; only these two values reach getOutputMediaFile, through the two public
     * methods.
     */
    private static final int MEDIA_TYPE_IMAGE = 0;
    private static final int MEDIA_TYPE_VIDEO = 1;

    public static Uri getPhotoCameraFileUri() {
        return Uri.fromFile(getOutputMediaFile(MEDIA_TYPE_IMAGE));
    }

    public static Uri getVideoCameraFileUri() {
        return Uri.fromFile(getOutputMediaFile(MEDIA_TYPE_VIDEO));
    }

    private static File getOutputMediaFile(int type) {
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = null;
        switch (type) {
            case MEDIA_TYPE_IMAGE:
                // The directory constant is joined without a separator, so it must already end
                // with one.
                mediaFile = new File(Configuration.PROJECT_CAMERA_DIR
                        + "IMG_" + timeStamp + ".png");
                break;
            case MEDIA_TYPE_VIDEO:
                mediaFile = new File(Configuration.PROJECT_CAMERA_DIR
                        + "VID_" + timeStamp + ".mp4");
                break;
        }
        return mediaFile;
    }
}
