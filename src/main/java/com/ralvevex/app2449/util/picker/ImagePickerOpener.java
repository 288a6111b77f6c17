package com.ralvevex.app2449.util.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.CameraStorageHelper;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

/**
 * Opens the photo camera or the gallery behind a permission check and passes the photo on as a
 * file Uri. The camera's target Uri is kept across re-creation through saveState/restoreState.
 */
class ImagePickerOpener {

    private static final String KEY_PHOTO_URI = "ImagePickerOpener.photoUri";

    private Uri mPhotoUri;
    private AbstractPermissionHelper mPermissionHelper;
    private final int mRequestCode;

    ImagePickerOpener(int requestCode) {
        mRequestCode = requestCode;
    }

    void openPhotoCamera(Fragment parentFragment) {
        // The camera writes here and usually returns no data, so this Uri is the result.
        mPhotoUri = CameraStorageHelper.getPhotoCameraFileUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        mPermissionHelper = new CameraPermissionHelper();
        mPermissionHelper.requestPermission(parentFragment, () -> startPicker(parentFragment, intent),
                R.string.PERMISSION_CAMERA_TO_TAKE_PHOTO);
    }

    void openGalleryPhotoPicker(Fragment parentFragment) {
        mPhotoUri = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        mPermissionHelper = new WriteStoragePermissionHelper();
        mPermissionHelper.requestPermission(parentFragment, () -> startPicker(parentFragment, intent),
                R.string.PERMISSION_STORAGE_TO_PHOTO_PICK);
    }

    private void startPicker(Fragment parentFragment, Intent intent) {
        parentFragment.startActivityForResult(intent, mRequestCode);
    }

    void onActivityResult(Fragment parentFragment, Intent data, ResourceUriListener photoUriListener) {
        Uri photoUri = data != null && data.getData() != null ? data.getData() : mPhotoUri;
        mPhotoUri = null;
        Uri fileUri = FilePickerOpener.toFileUri(parentFragment.getContext(), photoUri);
        if (fileUri != null) {
            photoUriListener.onUriReceived(fileUri);
        } else {
            ShowToastHelper.show(parentFragment.getContext(), R.string.SELECTED_TYPE_OF_FILE_IS_NOT_ALLOWED, ToastType.ERROR);
        }
    }

    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    void saveState(Bundle outBundle) {
        outBundle.putParcelable(KEY_PHOTO_URI, mPhotoUri);
    }

    void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);
        }
    }

    void clearPhotoPickerUri() {
        mPhotoUri = null;
    }
}
