/*
 * Shares a server video. share() shows a progress dialog and starts a download through
 * RequestManager. Its callback closes the dialog and then either writes the response body to a
 * fixed file name and opens a share intent, or shows an error toast. The Rx chain only wraps the
 * start of the download; the result arrives through the ResponseSubscriber callbacks.
 */
package com.ralvevex.app2449.executor;

import android.content.Context;
import android.support.annotation.StringRes;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.util.ExternalFilePathUtils;
import com.ralvevex.app2449.util.IntentUtils;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

import okhttp3.ResponseBody;

import rx.Observable;

import timber.log.Timber;

public class ShareVideoExecutor extends BaseShareExecutor {

    /**
     * Fixed name passed to writeResponseBodyToDisk on every share, so repeated shares target the
     * same file name.
     */
    private static final String SHARED_VIDEO_NAME = "shared_video.mp4";

    private ShareVideo mShareVideo;
    private final RequestManager mRequestManager;

    public ShareVideoExecutor(Context context, String videoFilePath, String shareText, RequestManager requestManager) {
        super(context);

        mShareVideo = new ShareVideo(videoFilePath, shareText);
        mRequestManager = requestManager;
    }

    @Override
    public void share() {
        Timber.d("share");
        // Both doOnNext steps run synchronously on the calling thread when subscribe is called, so
        // share() must run on the main thread for the dialog to show.
        mSubscription = Observable.just(mShareVideo)
                .doOnNext(shareVideo -> showProgress())
                .doOnNext(shareVideo -> mRequestManager.downloadVideo(mShareVideo.getVideoName(),
                        new ResponseSubscriber<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody response) {
                                // The dialog is dismissed before the file write, so the disk write
                                // runs with no progress shown. The path that comes back goes
                                // straight to the share intent.
                                tryCloseProgress();
                                String videoFilePath = ExternalFilePathUtils.writeResponseBodyToDisk(mContext, SHARED_VIDEO_NAME, response);
                                IntentUtils.startShareVideoIntent(mContext, videoFilePath, mShareVideo.getShareText());
                            }

                            @Override
                            public void onError(RetrofitException error, @StringRes Integer resId, String errorBody) {
                                tryCloseProgress();
                                // A message id that arrives with the error takes precedence; when
                                // resId is null, the generic video download error is shown
                                // instead.
                                ShowToastHelper.show(mContext, resId != null ? resId : R.string.DOWNLOADING_VIDEO_ERROR, ToastType.ERROR);
                            }
                        }))
                .subscribe();
    }

    private void showProgress() {
        Timber.d("showProgress");
        mProgressDialog.setMessage(mContext.getResources().getString(R.string.PREPARING_VIDEO));
        mProgressDialog.show();
    }
}
