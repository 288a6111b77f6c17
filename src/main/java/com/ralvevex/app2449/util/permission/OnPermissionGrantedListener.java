package com.ralvevex.app2449.util.permission;

/**
 * Called when every permission asked for is granted.
 */
public interface OnPermissionGrantedListener {

    void onPermissionGranted();
}
