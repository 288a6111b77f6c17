package com.ralvevex.app2449.util.picker;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.ralvevex.app2449.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app2449.util.permission.PermissionHelper;

/**
 * Asks for the permissions one picker needs before it opens; the picker forwards the results.
 */
abstract class AbstractPermissionHelper {

    PermissionHelper mPermissionHelper;

    /**
     * Runs the listener once the permissions are granted, or shows the message as a toast when
     * they are denied.
     */
    abstract void requestPermission(Fragment parentFragment,
                                    OnPermissionGrantedListener permissionGrantedListener,
                                    @StringRes int errorMessageRes);

    abstract void onRequestPermissionsResult(int requestCode, int[] grantResults);
}
