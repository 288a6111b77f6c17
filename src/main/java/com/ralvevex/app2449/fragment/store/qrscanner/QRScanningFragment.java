/*
 * Checks for the camera permission, launches the QR scanner activity and shows what it read.
 * onViewCreated creates the presenter and starts the scan at once. startScan builds a
 * PermissionHelper with two callbacks: if granted, it starts QRScannerActivity for a result; if
 * denied, it shows an error toast and pops this fragment off the back stack. The system's
 * permission answer is passed on to that helper. The scanner's answer arrives in onActivityResult:
 * a parsed string reveals the success panel and is shown as a toast, while no string pops the
 * fragment. The try-again button runs the same permission-then-scan sequence again.
 */
package com.ralvevex.app2449.fragment.store.qrscanner;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.QRScannerActivity;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app2449.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app2449.util.permission.PermissionHelper;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

public class QRScanningFragment extends BaseFragment implements QRScanningContract.View {

    /**
     * Uses getName, so the tag is the fully qualified class name rather than the simple name.
     */
    public static final String TAG = QRScanningFragment.class.getName();

    /**
     * The success and fail panels are switched as a pair by showSuccessScanView and
     * showFailScanView, so only one of them is visible at a time.
     */
    @BindView(R.id.scan_success_include)
    android.view.View mScanSuccessView;

    @BindView(R.id.scanned_app_logo_iv)
    ImageView mScannedAppIv;

    @BindView(R.id.scanned_app_name_tv)
    TextView mScannedAppTv;

    @BindView(R.id.download_scanned_app_tv)
    Button mDownloadScannedAppBtn;

    @BindView(R.id.go_to_home_page_tv)
    TextView mGoToHomePage;

    @BindView(R.id.scan_fail_include)
    android.view.View mScanFailView;

    @BindView(R.id.try_again_scan_tv)
    Button mTryAgainScanBtn;

    @BindView(R.id.fail_scan_go_to_home_page_tv)
    TextView mFailScanGoToHomePage;

    /**
     * Kept only so getPresenter can hand it to the base fragment.
     */
    private QRScanningContract.Presenter mPresenter;
    /**
     * Replaced on every startScan, so onRequestPermissionsResult always reaches the helper that
     * made the latest request.
     */
    private PermissionHelper mPermissionHelper;

    public static QRScanningFragment newInstance() {
        // The arguments bundle is always set but carries no keys.
        Bundle args = new Bundle();
        QRScanningFragment fragment = new QRScanningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View contentView = inflater.inflate(R.layout.fragment_qrscanning, container, false);
        // Until this bind runs, every @BindView field is null and the try-again click does
        // nothing.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before startScan, so getPresenter is non-null by the time the
        // scan flow runs.
        mPresenter = new QRScanningPresenter(this);
        startScan();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    private void startScan() {
        // Starting the activity from this fragment sends the result back to this fragment's
        // onActivityResult rather than the host activity's.
        OnPermissionGrantedListener startQRScanner = () -> QRScannerActivity.startForResult(this);
        OnPermissionDeniedListener showCameraPermissionNeededToScanQRCodeMessage = () -> {
            ShowToastHelper.show(getContext(), R.string.PERMISSION_CAMERA_TO_SCAN_QR, ToastType.ERROR);
            // Without the permission the screen cannot scan, so the user is taken back to the
            // previous back-stack entry.
            getFragmentManager().popBackStack();
        };
        mPermissionHelper = new PermissionHelper(Manifest.permission.CAMERA,
                startQRScanner,
                showCameraPermissionNeededToScanQRCodeMessage);
        // The helper decides whether to ask the system and then calls exactly one of the two
        // listeners above.
        mPermissionHelper.attemptRequestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Guards against a permission callback that arrives before startScan has created a helper.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseResult is given the request code, result code and intent; a null return is treated
        // as no usable scan.
        String result = QRScannerActivity.parseResult(requestCode, resultCode, data);
        if (result != null) {
            showSuccessScanView();
            ShowToastHelper.show(getContext(), result, ToastType.SIMPLE);
        } else {
            // With no usable result the fragment removes itself instead of showing a panel.
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Clicks reach this method through the binding class; it repeats the whole permission check
     * before scanning again.
     */
    @OnClick(R.id.try_again_scan_tv)
    public void onTryAgainClicked() {
        startScan();
    }

    private void showSuccessScanView() {
        // The fail panel is hidden before the success panel is shown.
        mScanFailView.setVisibility(android.view.View.GONE);
        mScanSuccessView.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * This is the mirror image of showSuccessScanView.
     */
    private void showFailScanView() {
        mScanFailView.setVisibility(android.view.View.VISIBLE);
        mScanSuccessView.setVisibility(android.view.View.GONE);
    }
}
