/*
 * Shares a post from a fragment. The constructor picks one strategy from the attachment: text,
 * image or video. share() asks for external-storage write permission when that strategy needs it,
 * then runs the executor it provides. The fragment must pass permission results to
 * onRequestPermissionsResult, or a pending share never continues. attemptCancelTask cancels the
 * last executor started. Text sharing starts its intent itself and returns no executor, so there
 * is nothing to cancel.
 */
package com.ralvevex.app2449.util;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.executor.ShareExecutor;
import com.ralvevex.app2449.executor.ShareImageExecutor;
import com.ralvevex.app2449.executor.ShareVideoExecutor;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.ralvevex.app2449.model.settings.AppBrand;
import com.ralvevex.app2449.model.settings.ShareConfig;
import com.ralvevex.app2449.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app2449.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app2449.util.permission.PermissionHelper;

import java.io.File;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ShareHelper {

    private final Fragment mFragment;
    private final Context mContext;

    /**
     * Set once in the constructor and reused for each share() call.
     */
    private ShareTaskProvider mShareTaskProvider;
    /**
     * Null until a share runs, and stays null for text shares or an empty file name.
     */
    private ShareExecutor mShareExecutor;
    /**
     * Created only when permission is needed; until then permission results are ignored.
     */
    private PermissionHelper mPermissionHelper;

    public ShareHelper(Fragment fragment, String localizedFormat, ServerAttachment attachment, RequestManager requestManager,
                       AppBrand appBrand) {
        mContext = fragment.getContext();
        mFragment = fragment;

        // A missing attachment or an empty file name shares text only.
        if ((attachment == null) || Utils.isEmpty(attachment.getFileName())) {
            mShareTaskProvider = new TextShareTaskProvider(mContext, localizedFormat);
            return;
        }

        // Attachment type: 0 - image, 1 - video
        switch (attachment.getType()) {
            case 0:
                mShareTaskProvider = new ImageShareTaskProvider(mContext, appBrand, attachment.getFileName(), localizedFormat);
                break;
            case 1:
                mShareTaskProvider = new VideoShareTaskProvider(mContext, requestManager, attachment.getFileName(), localizedFormat);
                break;
            // Attachment types other than 0 and 1 also fall back to text sharing.
            default:
                mShareTaskProvider = new TextShareTaskProvider(mContext, localizedFormat);
        }
    }

    public void share() {
        attemptShare();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    public void attemptCancelTask() {
        if (mShareExecutor != null && !mShareExecutor.isCancelled()) {
            mShareExecutor.cancel();
        }
    }

    private void attemptShare() {
        Timber.d("attemptImageShare");
        if (mShareTaskProvider.needExternalStorage()) {
            // executeShare runs only after the permission is granted; a denial shows a toast with
            // the storage-permission message.
            OnPermissionGrantedListener onSuccess = this::executeShare;
            OnPermissionDeniedListener onFailure = PermissionHelper.Companion.createToastOnDeniedListener(mContext,
                    R.string.PERMISSION_STORAGE_TO_SHARE);
            // Each attempt replaces the previous helper, so only the latest request receives
            // results.
            mPermissionHelper = new PermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE, onSuccess, onFailure);
            mPermissionHelper.attemptRequestPermissions(mFragment);
        } else {
            Timber.d("attemptImageShare, permission granted, execute sharing");
            executeShare();
        }
    }

    private void executeShare() {
        Timber.d("executeWatermarkShare");
        mShareExecutor = mShareTaskProvider.provide();
        // Null when the provider shares by itself or has no file name.
        if (mShareExecutor != null) {
            mShareExecutor.share();
        }
    }

    public interface ShareTaskProvider {
        boolean needExternalStorage();

        ShareExecutor provide();
    }

    private static class ImageShareTaskProvider implements ShareTaskProvider {

        private final Context mContext;
        private final AppBrand mAppBrand;
        private final String mShareImageName;
        private final String mShareText;

        ImageShareTaskProvider(Context context, AppBrand appBrand, String shareImageName, String shareText) {
            mContext = context;
            mAppBrand = appBrand;
            mShareImageName = shareImageName;
            mShareText = shareText;
        }

        @Override
        public ShareExecutor provide() {
            return !Utils.isEmpty(mShareImageName) ? new ShareImageExecutor(mContext, mShareText, mShareImageName, getLogoFile()) : null;
        }

        private File getLogoFile() {
            String localIcon = mAppBrand.localWatermark(mContext);
            // The local watermark is used only when a watermark is configured, the local path is
            // non-empty and the file exists; otherwise the executor receives null.
            boolean localIconExists = !Utils.isEmpty(mAppBrand.watermark()) && !Utils.isEmpty(localIcon) && new File(localIcon).exists();
            if (localIconExists) {
                Timber.d("getLogoFile, return local file");
                return new File(localIcon);
            }
            Timber.d("getLogoFile, null, use drawable");
            return null;
        }

        @Override
        public boolean needExternalStorage() {
            return true;
        }
    }

    private static class VideoShareTaskProvider implements ShareTaskProvider {

        private final Context mContext;
        private final RequestManager mRequestManager;
        private final String mShareVideoName;
        private final String mShareText;

        VideoShareTaskProvider(Context context, RequestManager requestManager, String shareVideoName, String shareText) {
            mContext = context;
            mRequestManager = requestManager;
            mShareVideoName = shareVideoName;
            mShareText = shareText;
        }

        @Override
        public ShareExecutor provide() {
            return !Utils.isEmpty(mShareVideoName) ? new ShareVideoExecutor(mContext, mShareVideoName, mShareText, mRequestManager) : null;
        }

        @Override
        public boolean needExternalStorage() {
            return true;
        }
    }

    private static class TextShareTaskProvider implements ShareTaskProvider {

        private final Context mContext;
        private final String mShareText;

        TextShareTaskProvider(Context context, String shareText) {
            mContext = context;
            mShareText = shareText;
        }

        @Override
        public ShareExecutor provide() {
            // Starts the text share intent on an IO thread, without waiting for it.
            Observable.fromCallable(() -> {
                IntentUtils.startShareTextIntent(mContext, mShareText);
                return null;
            }).subscribeOn(Schedulers.io())
                    .subscribe();
            // Returning null leaves mShareExecutor null, so attemptCancelTask does nothing for
            // text shares.
            return null;
        }

        @Override
        public boolean needExternalStorage() {
            return false;
        }
    }

    public static String getFeedShareLink(ShareConfig shareConfig, String merchantName) {
        String shareLink = shareConfig.getFeedPattern();
        // Replaces every occurrence of the key: pattern "feed/{m}" with key "{m}" and merchant
        // "shop" gives "feed/shop".
        return shareLink.replace(shareConfig.getReplaceableKey(), merchantName);
    }
}
