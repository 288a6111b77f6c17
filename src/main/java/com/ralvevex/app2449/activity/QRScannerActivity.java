package com.ralvevex.app2449.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseActivity;

import timber.log.Timber;

/**
 * The QR code scanner. The camera preview is a stand-in view here; a scanned code goes back to
 * the caller under SCAN_RESULT_EXTRA, and back cancels.
 */
public class QRScannerActivity extends BaseActivity {

    /**
     * Results with any other request code are ignored by parseResult.
     */
    private static final int REQUEST_CODE = 49374;
    private static final String SCAN_RESULT_EXTRA = "SCAN_RESULT_EXTRA";

    public static void startForResult(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), QRScannerActivity.class), REQUEST_CODE);
    }

    /**
     * The scanned text, or null for a cancelled scan or a result of another request.
     */
    public static String parseResult(int requestCode, int resultCode, Intent data) {
        // Back gives RESULT_CANCELED, which ends up here as null, like a foreign request code or
        // missing data.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return data.getStringExtra(SCAN_RESULT_EXTRA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        setContentView(R.layout.activity_qr_scanner);
    }
}
