/*
 * Pairs the share dialog's presenter, which turns a colour, URL and pixel size into a QR bitmap,
 * with the view callbacks that receive that bitmap or a failure.
 */
package com.ralvevex.app2449.fragment.about.aboutus.shareappdialog;

import android.graphics.Bitmap;
import android.support.annotation.ColorInt;

import com.ralvevex.app2449.base.fragment.BasePresenter;

interface ShareAppContract {

    abstract class Presenter extends BasePresenter {

        abstract void generateQRCode(@ColorInt int color, String appUrl, int qrImageSize);
    }

    interface View {

        void onGenerateQRCodeSuccess(Bitmap qrCodeBitmap);

        void onGenerateQRCodeError();
    }
}
