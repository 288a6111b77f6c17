/*
 * Shares a server image with a watermark. share() runs an Rx chain that drops empty image names
 * and shows a progress dialog. On an io thread it downloads and resizes the image, stamps the logo
 * on it, saves it under the project directory and passes the file to notifyMediaStorage. Back on
 * the main thread it closes the dialog and either starts the share intent with the saved path or
 * shows an error toast. The subscription is kept so that cancelling the dialog can unsubscribe it.
 */
package com.ralvevex.app2449.executor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ralvevex.app2449.Configuration;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.BitmapUtils;
import com.ralvevex.app2449.util.IntentUtils;
import com.ralvevex.app2449.util.ServerUrlBuilder;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ShareImageExecutor extends BaseShareExecutor {

    /**
     * Requested size in pixels handed to BitmapUtils.getResizedBitmap when the image is fetched.
     */
    private static final int TARGET_WIDTH = 500;
    private static final int TARGET_HEIGHT = 500;

    private ShareImage mShareImage;

    public ShareImageExecutor(Context context, String text, String imageUrl, File logoFile) {
        super(context);

        mShareImage = new ShareImage(imageUrl, text, logoFile);
    }

    @Override
    public void share() {
        Timber.d("share");
        // An empty image name is filtered out, so no dialog, intent or toast follows. The progress
        // step runs before observeOn, on the thread that calls share(), which therefore has to be
        // the main thread for the dialog to show.
        mSubscription = Observable.just(mShareImage)
                .filter(shareImage -> !Utils.isEmpty(shareImage.getImageName()))
                .doOnNext(shareImage -> showProgress())
                .observeOn(Schedulers.io())
                .flatMap(shareImage -> {
                    Bitmap bitmap = downloadBitmap();
                    if (bitmap == null) {
                        // a null path makes the next step show the "image too big" toast
                        return Observable.just((String) null);
                    }

                    Bitmap watermarkBitmap = BitmapUtils.addWaterMark(mContext, bitmap, shareImage.getLogoFile());

                    // The saved file reuses the image name, so sharing the same image twice writes
                    // to the same path.
                    String tempFilePath = Configuration.PROJECT_DIR + shareImage.getImageName();
                    File tempFile = BitmapUtils.saveBitmap(watermarkBitmap, tempFilePath);
                    BitmapUtils.notifyMediaStorage(mContext, tempFile);

                    return Observable.just(tempFilePath);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(shareImageId -> {
                    // Closing the dialog first covers both the share branch and the toast branch.
                    tryCloseProgress();
                    if (shareImageId != null) {
                        IntentUtils.startShareImageIntent(mContext, shareImageId, mShareImage.getText());
                    } else {
                        ShowToastHelper.show(mContext, R.string.IMAGE_TOO_BIG, ToastType.ERROR);
                    }
                })
                .subscribe();
    }

    private void showProgress() {
        Timber.d("showProgress");
        mProgressDialog.setMessage(mContext.getResources().getString(R.string.PREPARING_IMAGE));
        mProgressDialog.show();
    }

    /**
     * Returns null in two cases: when decoding runs out of memory, and when the fetch throws an
     * IOException, whose stack trace is printed. Either way the chain emits a null path and the
     * user gets the same toast.
     */
    private Bitmap downloadBitmap() {
        Timber.d("downloadBitmap");
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtils.getResizedBitmap(mContext, Uri.parse(ServerUrlBuilder.imageUrl(mShareImage.getImageName())), TARGET_WIDTH, TARGET_HEIGHT);
        } catch (OutOfMemoryError e) {
            Timber.e("ERROR: downloadBitmap, OutOfMemoryError");
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
