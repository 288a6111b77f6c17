package com.ralvevex.app2449.util.picker;

import android.Manifest;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.ralvevex.app2449.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app2449.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app2449.util.permission.PermissionHelper;

/**
 * Requests CAMERA and WRITE_EXTERNAL_STORAGE (the capture is saved to the app's folder), showing
 * the given message as a toast if either is denied.
 */
class CameraPermissionHelper extends AbstractPermissionHelper {

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    void requestPermission(Fragment parentFragment,
                           OnPermissionGrantedListener permissionGrantedListener,
                           @StringRes int errorMessageRes) {
        OnPermissionDeniedListener permissionDeniedListener = PermissionHelper.Companion
                .createToastOnDeniedListener(parentFragment.getContext(), errorMessageRes);
        mPermissionHelper = new PermissionHelper(PERMISSIONS, permissionGrantedListener, permissionDeniedListener);
        mPermissionHelper.attemptRequestPermissions(parentFragment);
    }

    @Override
    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
            mPermissionHelper = null;
        }
    }
}
