package com.ralvevex.app2449.util.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.support.annotation.StringRes
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import com.ralvevex.app2449.util.toast.ShowToastHelper
import com.ralvevex.app2449.util.toast.ToastType
import timber.log.Timber

/**
 * Asks for a set of runtime permissions from a fragment or an activity and calls the granted
 * listener when all of them are granted, else the denied listener. The screen forwards its
 * permission results to onRequestPermissionsResult.
 */
class PermissionHelper(private val permissions: Array<String>,
                       private val grantedListener: OnPermissionGrantedListener,
                       private val deniedListener: OnPermissionDeniedListener?) {

    constructor(permission: String,
                grantedListener: OnPermissionGrantedListener,
                deniedListener: OnPermissionDeniedListener?) : this(arrayOf(permission), grantedListener, deniedListener)

    companion object {
        private const val REQUEST_CODE = 101

        fun isPermissionGranted(context: Context, permission: String): Boolean =
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        fun createToastOnDeniedListener(context: Context, @StringRes messageRes: Int): OnPermissionDeniedListener =
                OnPermissionDeniedListener { ShowToastHelper.show(context, messageRes, ToastType.ERROR) }
    }

    fun attemptRequestPermissions(fragment: Fragment) {
        if (allGranted(fragment.requireContext())) {
            grantedListener.onPermissionGranted()
        } else {
            fragment.requestPermissions(permissions, REQUEST_CODE)
        }
    }

    fun attemptRequestPermissions(activity: Activity) {
        if (allGranted(activity)) {
            grantedListener.onPermissionGranted()
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        Timber.d("onRequestPermissionsResult, granted %s", granted)
        if (granted) grantedListener.onPermissionGranted() else deniedListener?.onPermissionDenied()
    }

    private fun allGranted(context: Context): Boolean = permissions.all { isPermissionGranted(context, it) }
}
