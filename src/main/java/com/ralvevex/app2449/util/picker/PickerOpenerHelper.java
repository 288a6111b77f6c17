/*
 * Routes image, video and file picking for a Fragment and hands each chosen resource's Uri to the
 * listener registered for that kind. Each add call creates the opener for one picker and stores
 * its listener; the open methods do nothing for a picker that was never added. The host must
 * forward permission results, activity results and saved state to this helper, which passes each
 * one to the opener that started the request. The four distinct request codes let onActivityResult
 * tell which opener launched the returning activity.
 */
package com.ralvevex.app2449.util.picker;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class PickerOpenerHelper {

    /**
     * Each opener receives one of these codes when it is built. The video opener passes its code
     * to startActivityForResult, and onActivityResult below matches results back by the same code.
     */
    private static final int REQUEST_IMAGE_PICKER = 0;
    private static final int REQUEST_VIDEO_PICKER = 1;
    private static final int REQUEST_VIDEO_TRIMMER = 2;
    private static final int REQUEST_FILE_PICKER = 3;

    private ImagePickerOpener mImagePickerOpener;
    private VideoPickerOpener mVideoPickerOpener;
    private VideoTrimmerOpener mVideoTrimmerOpener;
    private FilePickerOpener mFilePickerOpener;

    private ResourceUriListener mPhotoUriListener;
    private ResourceUriListener mVideoUriListener;
    private ResourceUriListener mFileUriListener;

    public PickerOpenerHelper addImagePicker(ResourceUriListener photoUriListener) {
        mPhotoUriListener = photoUriListener;
        mImagePickerOpener = new ImagePickerOpener(REQUEST_IMAGE_PICKER);
        return this;
    }

    private boolean imagePickerAdded() {
        return mImagePickerOpener != null;
    }

    public PickerOpenerHelper addVideoPicker(ResourceUriListener videoUriListener) {
        mVideoUriListener = videoUriListener;
        // The trimmer is built before the video opener because the opener hands it any clip longer
        // than 15 seconds. Both results go to the same video listener, whether or not the clip was
        // trimmed.
        mVideoTrimmerOpener = new VideoTrimmerOpener(REQUEST_VIDEO_TRIMMER);
        mVideoPickerOpener = new VideoPickerOpener(REQUEST_VIDEO_PICKER, mVideoTrimmerOpener);
        return this;
    }

    private boolean videoPickerAdded() {
        return mVideoPickerOpener != null;
    }

    public PickerOpenerHelper addFilePicker(ResourceUriListener fileUriListener) {
        mFileUriListener = fileUriListener;
        mFilePickerOpener = new FilePickerOpener(REQUEST_FILE_PICKER);
        return this;
    }

    private boolean filePickerAdded() {
        return mFilePickerOpener != null;
    }

    public void openPhotoCamera(Fragment parentFragment) {
        if (imagePickerAdded()) {
            mImagePickerOpener.openPhotoCamera(parentFragment);
        }
    }

    public void openGalleryPhotoPicker(Fragment parentFragment) {
        if (imagePickerAdded()) {
            mImagePickerOpener.openGalleryPhotoPicker(parentFragment);
        }
    }

    public void openVideoCamera(Fragment parentFragment) {
        if (videoPickerAdded()) {
            mVideoPickerOpener.openVideoCamera(parentFragment);
        }
    }

    public void openGalleryVideoPicker(Fragment parentFragment) {
        if (videoPickerAdded()) {
            mVideoPickerOpener.openGalleryVideoPicker(parentFragment);
        }
    }

    public void openFilePicker(Fragment parentFragment) {
        if (filePickerAdded()) {
            mFilePickerOpener.openPicker(parentFragment);
        }
    }

    /**
     * Only the image and video openers receive permission results, and each one checks the request
     * code through its own permission helper.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (imagePickerAdded()) {
            mImagePickerOpener.onRequestPermissionsResult(requestCode, grantResults);
        }

        if (videoPickerAdded()) {
            mVideoPickerOpener.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * Only the image opener's state is written to the bundle.
     */
    public void saveState(Bundle outBundle) {
        if (imagePickerAdded()) {
            mImagePickerOpener.saveState(outBundle);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (imagePickerAdded()) {
            mImagePickerOpener.restoreState(savedInstanceState);
        }
    }

    /**
     * Results are routed first by result code and then by request code. Result codes other than OK
     * and CANCELED are ignored.
     */
    public void onActivityResult(Fragment parentFragment, int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_IMAGE_PICKER:
                        if (imagePickerAdded()) {
                            mImagePickerOpener.onActivityResult(parentFragment, data, mPhotoUriListener);
                        }
                        break;

                    case REQUEST_VIDEO_PICKER:
                        if (videoPickerAdded()) {
                            mVideoPickerOpener.onActivityResult(parentFragment, data, mVideoUriListener);
                        }
                        break;

                    case REQUEST_VIDEO_TRIMMER:
                        // The trimmer has no check of its own because addVideoPicker always
                        // creates it together with the video opener.
                        if (videoPickerAdded()) {
                            mVideoTrimmerOpener.onActivityResult(data, mVideoUriListener);
                        }
                        break;

                    case REQUEST_FILE_PICKER:
                        if (filePickerAdded()) {
                            // The file opener receives the fragment's Context rather than the
                            // fragment itself.
                            mFilePickerOpener.onActivityResult(parentFragment.getContext(), data, mFileUriListener);
                        }
                        break;
                }
                break;
            case RESULT_CANCELED:
                // On cancel, only the image opener is told, so that it can drop the photo Uri it
                // stored. Cancels from the other pickers change nothing.
                if (requestCode == REQUEST_IMAGE_PICKER && imagePickerAdded()) {
                    mImagePickerOpener.clearPhotoPickerUri();
                }
                break;
        }
    }
}
