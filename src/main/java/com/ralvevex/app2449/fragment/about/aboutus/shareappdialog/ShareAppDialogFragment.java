/*
 * Dialog that shares a text either as a plain link or as a QR code image. onCreateDialog binds the
 * views, creates the presenter, reads the text from the arguments and has the presenter build the
 * QR bitmap, which comes straight back through onGenerateQRCodeSuccess or onGenerateQRCodeError.
 * The link button dismisses the dialog and posts ShareLinkEvent. The QR button first asks for
 * storage write permission; once it is granted, the bitmap is saved to the media store and a
 * ShareQRCodeEvent carrying the returned location is posted, and the dismiss and the post are what
 * end the dialog's part.
 */
package com.ralvevex.app2449.fragment.about.aboutus.shareappdialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.eventbus.ShareLinkEvent;
import com.ralvevex.app2449.model.eventbus.ShareQRCodeEvent;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app2449.util.permission.PermissionHelper;
import com.ralvevex.app2449.view.AnimatedDialogFragment;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ShareAppDialogFragment extends AnimatedDialogFragment implements ShareAppContract.View {

    public static final String TAG = ShareAppDialogFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the text to share.
     */
    private static final String SHARE_STRING_PREF = "SHARE_STRING_PREF";
    /**
     * Title given to the QR image saved in the media store.
     */
    private static final String QR = "qr";

    @BindView(R.id.shared_qr_iv) ImageView mSharedImageView;
    @BindView(R.id.share_only_text_btn) Button mShareTextButton;
    @BindView(R.id.share_qr_code_btn) Button mShareQRButton;

    private BaseContract mBaseContract;
    private ShareAppContract.Presenter mPresenter;
    private Bitmap mQRCodeBitmap;
    private String mSharedText;
    private PermissionHelper mPermissionHelper;

    public static ShareAppDialogFragment newInstance(String sharedText) {
        Bundle args = new Bundle();
        args.putString(SHARE_STRING_PREF, sharedText);
        ShareAppDialogFragment fragment = new ShareAppDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity)  {
        super.onAttach(activity);
        // The host activity is used as a BaseContract, which supplies the brand colour for the QR
        // code.
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_share_app, null);
        ButterKnife.bind(this, view);
        mPresenter = new ShareAppPresenter(this);
        getBundleArguments();
        // Must come after the bind, the presenter creation and the argument read: the presenter
        // answers synchronously and the success callback writes into mSharedImageView.
        generateQRCode();
        mPermissionHelper = new PermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE, mGrantedListener, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // The no-title feature is requested on the dialog's window so the dialog shows only the
        // custom view.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void generateQRCode() {
        // A null or empty text produces no QR request, so the image view stays empty.
        if (!Utils.isEmpty(mSharedText)) {
            mPresenter.generateQRCode(mBaseContract.getBrandColor(), mSharedText, getQRCodeSize());
        }
    }

    /**
     * Uses the display's full physical width in pixels, system bars included, so on a 1080 by 1920
     * screen the QR bitmap is 1080 pixels.
     */
    private int getQRCodeSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size.x;
    }

    private void getBundleArguments() {
        if (getArguments() != null) {
            mSharedText = getArguments().getString(SHARE_STRING_PREF);
        }
    }

    @OnClick(R.id.share_only_text_btn)
    public void onShareLinkButtonClicked() {
        // The dialog only announces the choice; subscribers to ShareLinkEvent do the actual
        // sharing.
        dismiss();
        EventBus.getDefault().post(new ShareLinkEvent());
    }

    @OnClick(R.id.share_qr_code_btn)
    public void onShareQRCodeButtonClicked() {
        mPermissionHelper.attemptRequestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult");
        // Results that arrive before onCreateDialog has built the helper are ignored.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onGenerateQRCodeSuccess(Bitmap qrCodeBitmap) {
        mQRCodeBitmap = qrCodeBitmap;
        mSharedImageView.setImageBitmap(qrCodeBitmap);
    }

    @Override
    public void onGenerateQRCodeError() {
        // When no bitmap could be made, only plain link sharing remains available.
        mShareQRButton.setEnabled(false);
    }

    private OnPermissionGrantedListener mGrantedListener = new OnPermissionGrantedListener() {
        @Override
        public void onPermissionGranted() {
            // insertImage returns the new image's URI as a string, or null if saving fails; either
            // value is passed on unchanged in the event.
            String imageSaveUrl = MediaStore.Images.Media.insertImage(
                    getContext().getContentResolver(), mQRCodeBitmap, QR, null);
            ShareQRCodeEvent qrCodeEvent = new ShareQRCodeEvent(imageSaveUrl);
            dismiss();
            EventBus.getDefault().post(qrCodeEvent);
        }
    };
}
