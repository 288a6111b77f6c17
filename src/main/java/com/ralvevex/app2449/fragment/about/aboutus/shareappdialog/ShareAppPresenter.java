/*
 * Builds the QR bitmap on the calling thread and reports straight back to the view: a non-null
 * bitmap from QRCodeUtil counts as success and null counts as failure.
 */
package com.ralvevex.app2449.fragment.about.aboutus.shareappdialog;

import android.graphics.Bitmap;
import android.support.annotation.ColorInt;

import com.ralvevex.app2449.util.QRCodeUtil;

class ShareAppPresenter extends ShareAppContract.Presenter {

    private ShareAppContract.View mView;

    ShareAppPresenter(ShareAppContract.View view) {
        mView = view;
    }

    @Override
    void generateQRCode(@ColorInt int color, String appUrl, int qrImageSize) {
        Bitmap qrCodeBitmap = QRCodeUtil.createQRCode(color, appUrl, qrImageSize);
        if (qrCodeBitmap != null) {
            mView.onGenerateQRCodeSuccess(qrCodeBitmap);
        } else {
            mView.onGenerateQRCodeError();
        }
    }
}
