/*
 * Launches the video camera or the gallery once the matching permission is granted, then turns the
 * returned video into a file Uri. Clips longer than 15 seconds go to the trimmer, whose result is
 * later delivered to the same listener through VideoTrimmerOpener. Shorter clips go straight to
 * the listener. The permission helper from the most recent open call is kept so that permission
 * results can reach it.
 */
package com.ralvevex.app2449.util.picker;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.CameraStorageHelper;
import com.ralvevex.app2449.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.video.processing.VideoMetadataHelper;

import java.io.File;

import life.knowledge4.videotrimmer.utils.FileUtils;

class VideoPickerOpener {

    /**
     * Output Uri given to the camera. It is used as the result when the returned Intent carries no
     * data.
     */
    private Uri mVideoUri;
    /**
     * Replaced on every open call, so only the latest request receives permission results.
     */
    private AbstractPermissionHelper mPermissionHelper;
    private final int mRequestCode;
    private final VideoTrimmerOpener mVideoTrimmerOpener;

    VideoPickerOpener(int requestCode, VideoTrimmerOpener videoTrimmerOpener) {
        mRequestCode = requestCode;
        mVideoTrimmerOpener = videoTrimmerOpener;
    }

    void openVideoCamera(Fragment parentFragment) {
        // The output Uri is stored before launching so that onActivityResult can find the
        // recording afterward.
        mVideoUri = CameraStorageHelper.getVideoCameraFileUri();
        openPhotoCamera(parentFragment, VideoPicker.getVideoCameraIntent(parentFragment.getContext(), mVideoUri));
    }

    void openGalleryVideoPicker(Fragment parentFragment) {
        openGalleryPicker(parentFragment, VideoPicker.getVideoGalleryPickerIntent(parentFragment.getContext()));
    }

    private void openPhotoCamera(Fragment parentFragment, Intent intentWithOptions) {
        mPermissionHelper = new CameraPermissionHelper();
        mPermissionHelper.requestPermission(parentFragment,
                getPermissionGrantedListener(parentFragment, intentWithOptions),
                R.string.PERMISSION_CAMERA_TO_TAKE_VIDEO);
    }

    private void openGalleryPicker(Fragment parentFragment, Intent intentWithOptions) {
        mPermissionHelper = new WriteStoragePermissionHelper();
        mPermissionHelper.requestPermission(parentFragment,
                getPermissionGrantedListener(parentFragment, intentWithOptions),
                R.string.PERMISSION_STORAGE_TO_VIDEO_PICK);
    }

    private OnPermissionGrantedListener getPermissionGrantedListener(Fragment parentFragment, Intent intentWithOptions) {
        // The activity starts only after the permission is granted. A null chooser intent, meaning
        // no app matched, makes the grant do nothing.
        return () -> {
            if (intentWithOptions != null) {
                parentFragment.startActivityForResult(intentWithOptions, mRequestCode);
            }
        };
    }

    void onActivityResult(Fragment parentFragment, Intent data, ResourceUriListener videoUriListener) {
        try {
            // A gallery pick returns its Uri in data; for a camera recording, the stored output
            // Uri is used instead.
            Uri videoUri = data != null && data.getData() != null ? data.getData() : mVideoUri;

            String filePath = FileUtils.getPath(parentFragment.getContext(), videoUri);

            // Integer division truncates. A raw duration of 15999 gives 15 and goes straight to
            // the listener, while 16000 gives 16 and goes to the trimmer.
            long videoDuration = VideoMetadataHelper.getDuration(filePath) / 1000;
            if (videoDuration > 15) {
                Uri fileUri = Uri.fromFile(new File(filePath));
                mVideoTrimmerOpener.openPicker(parentFragment, fileUri);
            } else {
                videoUriListener.onUriReceived(Uri.fromFile(new File(filePath)));
            }
        } catch (Exception e) {
            ShowToastHelper.show(parentFragment.getContext(), R.string.SELECTED_TYPE_OF_FILE_IS_NOT_ALLOWED, ToastType.ERROR);
        }
    }

    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Before the first open call there is no helper, and the result is ignored.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }
}
