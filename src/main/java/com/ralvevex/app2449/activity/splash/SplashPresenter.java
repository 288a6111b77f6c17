/*
 * Drives splash startup: asks for storage and location permissions, then fetches the menu and app
 * configuration together, validates and stores them, caches brand images on disk, and finally
 * tells the view to open the menu. Control passes from attemptRequestAppConfig through the
 * permission listeners to requestAppConfig, and from its success handler to
 * attemptImageDownloading, which runs again after each saved image. The stores are the shared
 * state: images are chosen from the stored brand, and the progress color comes from the stored
 * menu config. Both Rx subscriptions are kept so onDestroy can cancel them.
 */
package com.ralvevex.app2449.activity.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.Pair;

import com.ralvevex.app2449.component.AppConfigStorage;
import com.ralvevex.app2449.component.MenuConfigStorage;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.settings.AppBrand;
import com.ralvevex.app2449.model.settings.AppConfig;
import com.ralvevex.app2449.model.settings.menu.MenuConfig;
import com.ralvevex.app2449.util.ExternalFilePathUtils;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app2449.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app2449.util.permission.PermissionHelper;

import java.io.File;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class SplashPresenter implements SplashContract.Presenter {

    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    final SplashContract.View mView;
    final RequestManager mRequestManager;
    private final AppConfigStorage mAppConfigStorage;
    private final MenuConfigStorage mMenuConfigStorage;

    private Subscription mAppConfigSubscription;
    private Subscription mImageDownloaderSubscriber;
    private PermissionHelper mPermissionHelper;
    private final Context mContext;

    SplashPresenter(SplashActivity activity) {
        mContext = activity;
        mView = activity;
        mRequestManager = activity.getRequestManager();
        mAppConfigStorage = activity.appConfigStorage();
        mMenuConfigStorage = activity.menuConfigStorage();
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        if (mAppConfigSubscription != null && !mAppConfigSubscription.isUnsubscribed()) {
            mAppConfigSubscription.unsubscribe();
        }
        if (mImageDownloaderSubscriber != null && !mImageDownloaderSubscriber.isUnsubscribed()) {
            mImageDownloaderSubscriber.unsubscribe();
        }
    }

    @Override
    public void attemptRequestAppConfig(final Activity activity, final int appId) {
        Timber.d("attemptRequestAppConfig");
        OnPermissionGrantedListener onPermissionGrantedListener = new OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                Timber.d("onPermissionGranted");
                mView.startUserLocationService();
                requestAppConfig(appId);
            }
        };
        OnPermissionDeniedListener onPermissionDeniedListener = new OnPermissionDeniedListener() {
            @Override
            public void onPermissionDenied() {
                Timber.d("onPermissionDenied");
                requestAppConfig(appId);
            }
        };
        mPermissionHelper = new PermissionHelper(REQUIRED_PERMISSIONS,
                onPermissionGrantedListener, onPermissionDeniedListener);
        mPermissionHelper.attemptRequestPermissions(activity);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult");
        // Results that arrive before any request was attempted are ignored.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * zip waits for both requests and emits one pair with the menu config first. If either request
     * fails, onError stops the spinner and shows the error, and the user can pull to retry.
     * Network work runs on the io scheduler and callbacks run on the main thread, where the view
     * calls must happen.
     */
    private void requestAppConfig(int appId) {
        Timber.d("requestAppConfig");
        ResponseSubscriber<Pair<MenuConfig, AppConfig>> subscriber = new ResponseSubscriber<Pair<MenuConfig, AppConfig>>() {
            @Override
            public void onSuccess(Pair<MenuConfig, AppConfig> pair) {
                Timber.d("requestAppConfig, onSuccess, " + pair);
                // The menu config goes first because the app-config branch may start a download
                // whose progress color is read from the stored menu config.
                onMenuConfigReceived(pair.first);
                onAppConfigReceived(pair.second);
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer errorRes, String errorMsg) {
                Timber.e("requestAppConfig, onError");
                mView.cancelRefreshing();
                mView.showErrorToast(errorRes, errorMsg);
            }
        };

        mAppConfigSubscription = Observable.zip(mRequestManager.getMenuConfig(),
                    mRequestManager.getAppConfig(appId), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * A null config shows a message and closes the splash. An invalid brand or invalid settings
     * only shows a message and stores nothing, leaving the splash up for a pull-to-refresh retry.
     */
    private void onAppConfigReceived(AppConfig appConfig) {
        Timber.d("onAppConfigReceived " + appConfig);
        if (appConfig == null) {
            mView.showToast("This application doesn't exist");
            mView.closeView();
            return;
        }
        mView.cancelRefreshing();
        if (!appConfig.isBrandValid()) {
            mView.showToast("The application brand wasn't set up");
            return;
        }
        if (!appConfig.isSettingsValid()) {
            mView.showToast("The application settings is invalid");
            return;
        }
        // Stored before the image step, since attemptImageDownloading reads the brand back from
        // storage rather than from this object.
        mAppConfigStorage.store(appConfig);
        attemptImageDownloading();
    }

    private void onMenuConfigReceived(MenuConfig menuConfig) {
        Timber.d("onMenuConfigReceived " + menuConfig);
        // An empty navigation list counts as wrong, so that config is not stored.
        if (menuConfig == null || menuConfig.getNavigationItems().isEmpty()) {
            mView.showToast("Menu config is wrong");
        } else {
            mMenuConfigStorage.store(menuConfig);
            mView.updateColors(menuConfig);
        }
    }

    /**
     * Starts at most one download per pass, brand image before watermark, each only when its name
     * is set and its local file is missing. With both set and neither cached, the order is:
     * download image, recheck, download watermark, recheck, then open the menu.
     */
    private void attemptImageDownloading() {
        Timber.d("attemptImageDownloading");
        AppBrand appBrand = mAppConfigStorage.appBrand();
        if (!Utils.isEmpty(appBrand.imageName()) && !isLocalImageExist(appBrand.localImagePath(mContext))) {
            downloadImage(appBrand.imageName());
        } else if (!Utils.isEmpty(appBrand.watermark()) && !isLocalImageExist(appBrand.localWatermark(mContext))) {
            downloadImage(appBrand.watermark());
        } else {
            mView.startMenuActivity();
        }
    }

    private boolean isLocalImageExist(String path) {
        // An empty path counts as not existing.
        return !Utils.isEmpty(path) && new File(path).exists();
    }

    private void downloadImage(String imageName) {
        Timber.d("downloadImage <" + imageName + ">");
        // Without write access the image cannot be saved, so the download is skipped and the menu
        // opens with whatever is already on disk.
        if (PermissionHelper.Companion.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestImageDownloading(imageName);
        } else {
            mView.startMenuActivity();
        }
    }

    private void requestImageDownloading(String imageName) {
        Timber.d("requestImageDownloading");
        Integer menuColor = mMenuConfigStorage.menuConfig().parsedColor();
        // Falls back to gray when the stored menu config has no parsed color.
        mView.showProgress(menuColor != null ? menuColor : Color.GRAY);
        mImageDownloaderSubscriber = mRequestManager.downloadImage(imageName, createImageDownloaderSubscriber(imageName));
    }

    private ResponseSubscriber<ResponseBody> createImageDownloaderSubscriber(final String imageName) {
        return new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                Timber.d("createImageDownloaderSubscriber, onSuccess");
                mView.cancelRefreshing();
                // A failed disk write goes on to the menu, as a download error does, since
                // re-checking would find the file still missing and download it again.
                boolean successWritten = ExternalFilePathUtils.writeResponseBodyToDisk(mContext, imageName, responseBody) != null;
                Timber.d("createImageDownloaderSubscriber, writtenToDisk: " + successWritten);
                if (successWritten) {
                    attemptImageDownloading();
                } else {
                    mView.startMenuActivity();
                }
            }

            @Override
            public void onError(RetrofitException error, Integer errorRes, String errorMsg) {
                Timber.e("createImageDownloaderSubscriber, onError");
                mView.cancelRefreshing();
                mView.showErrorToast(errorRes, errorMsg);
                mView.startMenuActivity();
            }
        };
    }
}
