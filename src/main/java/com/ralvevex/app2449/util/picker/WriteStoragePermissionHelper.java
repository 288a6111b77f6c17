/*
 * Requests write-storage permission for a fragment and shows the given message as a toast if it is
 * denied. The PermissionHelper is kept only until its result arrives.
 */
package com.ralvevex.app2449.util.picker;

import android.Manifest;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.ralvevex.app2449.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app2449.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app2449.util.permission.PermissionHelper;

class WriteStoragePermissionHelper extends AbstractPermissionHelper {

    @Override
    void requestPermission(Fragment parentFragment,
                           OnPermissionGrantedListener permissionGrantedListener,
                           @StringRes int errorMessageRes) {
        OnPermissionDeniedListener permissionDeniedListener = PermissionHelper.Companion
                .createToastOnDeniedListener(parentFragment.getContext(), errorMessageRes);
        // Each call replaces any earlier pending request held in the inherited field.
        mPermissionHelper = new PermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionGrantedListener, permissionDeniedListener);
        mPermissionHelper.attemptRequestPermissions(parentFragment);
    }

    @Override
    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
            // Cleared after one result, so further results are ignored until requestPermission
            // runs again.
            mPermissionHelper = null;
        }
    }
}
