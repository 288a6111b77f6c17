/*
 * Starts the trimmer screen for a video Uri under its own request code. It rewraps the trimmer's
 * returned Uri path as a file Uri for the listener.
 */
package com.ralvevex.app2449.util.picker;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.ralvevex.app2449.activity.VideoTrimmerActivity;

import java.io.File;

class VideoTrimmerOpener {

    private final int mRequestCode;

    VideoTrimmerOpener(int requestCode) {
        mRequestCode = requestCode;
    }

    void openPicker(Fragment parentFragment, Uri fileUri) {
        VideoTrimmerActivity.startForResult(parentFragment, mRequestCode, fileUri);
    }

    void onActivityResult(Intent data, ResourceUriListener videoUriListener) {
        // Expects a non-null Intent that carries a Uri. Only that Uri's path is kept.
        Uri videoUri = data.getData();
        videoUriListener.onUriReceived(Uri.fromFile(new File(videoUri.getPath())));
    }
}
