package com.ralvevex.app2449.util.permission;

/**
 * Called when at least one permission asked for is denied.
 */
public interface OnPermissionDeniedListener {

    void onPermissionDenied();
}
