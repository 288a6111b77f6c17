/*
 * Shows the splash screen while the app configuration loads, then hands off to the menu. onCreate
 * reads an optional app id and image names from the intent, picks which image to show, and builds
 * a SplashPresenter that drives the permission request, the config download and image caching. The
 * presenter reports back through the SplashContract.View methods implemented here. A
 * swipe-to-refresh restarts the same request with the same app id, and while started the activity
 * listens on the default EventBus so a block-screen event can replace it at any time.
 */
package com.ralvevex.app2449.activity.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.UserLocationService;
import com.ralvevex.app2449.activity.BlockScreenActivity;
import com.ralvevex.app2449.activity.base.BaseActivity;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.model.eventbus.ShowBlockScreenEvent;
import com.ralvevex.app2449.model.settings.menu.MenuConfig;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SplashActivity extends BaseActivity implements SplashContract.View {

    /**
     * Extra keys shared by the second start overload and by initAppId and initSplash; if writer
     * and reader disagree, the extras silently fall back to their defaults.
     */
    private static final String APP_ID_EXTRA = "APP_ID_EXTRA";
    private static final String SPLASH_NAME_EXTRA = "SPLASH_NAME_EXTRA";
    private static final String LOGO_NAME_EXTRA = "LOGO_NAME_EXTRA";
    /**
     * Lower bound on how long the splash stays up, counted from the last onResume; see
     * startMenuActivity.
     */
    private static final int SPLASH_DURATION_MIN_MS = 1000;

    private long mViewShownTime;
    private int mAppId;

    private SplashContract.Presenter mPresenter;

    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_bar) CircularProgressView mProgressView;
    @BindView(R.id.splash_pic) ImageView mSplashPic;
    @BindView(R.id.logo_pic) ImageView mLogoPic;

    /**
     * Starts with no extras, so initAppId falls back to the built-in id and initSplash shows the
     * bundled splash drawable.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * The app id is also persisted by initAppId, and splashName wins over logoName when both are
     * non-empty.
     */
    public static void start(Context context, int appId, String splashName, String logoName) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(APP_ID_EXTRA, appId);
        intent.putExtra(SPLASH_NAME_EXTRA, splashName);
        intent.putExtra(LOGO_NAME_EXTRA, logoName);
        context.startActivity(intent);
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below KitKat the activity finishes and kills its own process before any layout is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView so the annotated views can be found; initSplash and
        // the presenter callbacks use these fields.
        ButterKnife.bind(this);
        Timber.d("onCreate");

        Intent intent = getIntent();
        initAppId(intent);
        initSplash(intent);

        // The presenter is built after the app id is resolved, because the first config request
        // uses mAppId.
        mPresenter = new SplashPresenter(this);
        mPresenter.attemptRequestAppConfig(this, mAppId);
        // Works because SplashContract.View extends the refresh listener, so a pull calls
        // onRefresh here.
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * -1 marks a missing extra: an intent carrying 17 sets mAppId to 17 and stores it, while a
     * missing extra gives 2449 and stores nothing.
     */
    private void initAppId(Intent intent) {
        int appId = intent.getIntExtra(APP_ID_EXTRA, -1);
        boolean isAppConfigExtraPassed = appId != -1;
        mAppId = isAppConfigExtraPassed ? appId : 2449;
        if (isAppConfigExtraPassed) {
            // cache a new application id
            appIdStorage().storeGeekStoreAppId(appId);
        }
    }

    /**
     * Exactly one image is loaded: a full splash image by name, else a logo made visible in its
     * own view, else the bundled splash drawable.
     */
    private void initSplash(Intent intent) {
        String logoName = intent.getStringExtra(LOGO_NAME_EXTRA);
        String splashName = intent.getStringExtra(SPLASH_NAME_EXTRA);
        if (!Utils.isEmpty(splashName)) {
            getImageDownloader().downloadArtyGeekImage(splashName, R.drawable.image_placeholder_transparent, mSplashPic);
        } else if (!Utils.isEmpty(logoName)) {
            mLogoPic.setVisibility(android.view.View.VISIBLE);
            getImageDownloader().downloadArtyGeekImage(logoName, R.drawable.image_placeholder_transparent, mLogoPic);
        } else {
            mSplashPic.setImageResource(R.drawable.splash);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("onStart");
        // Registration spans onStart to onStop, so a ShowBlockScreenEvent posted while the
        // activity is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Reset on every resume, so coming back from the permission dialog restarts the
        // minimum-duration window.
        mViewShownTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("onPause");
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d("onRequestPermissionsResult");
        mPresenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop");
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
        // Lets the presenter unsubscribe its pending network calls so their results do not reach a
        // finished view.
        mPresenter.onDestroy();
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        mPresenter.attemptRequestAppConfig(this, mAppId);
    }

    /**
     * Delivered on the posting thread by default; the splash finishes and the block screen opens
     * in its place.
     */
    @Subscribe
    public void onShowBlockScreenReceived(ShowBlockScreenEvent event) {
        Timber.d("onShowBlockScreenReceived");
        finish();
        BlockScreenActivity.start(this);
    }

    @Override
    public void showProgress(int color) {
        Timber.d("showProgress");
        mProgressView.setVisibility(android.view.View.VISIBLE);
        mProgressView.setColor(color);
    }

    @Override
    public void showToast(String error) {
        Timber.d("show, " + error);
        ShowToastHelper.show(this, error, ToastType.SIMPLE);
    }

    @Override
    public void showErrorToast(@StringRes Integer errorRes, String errorMsg) {
        Timber.d("showErrorToast");
        ErrorHelper.showToast(this, errorRes, errorMsg);
    }

    @Override
    public void cancelRefreshing() {
        Timber.d("cancelRefreshing");
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setDefaultFont(String font) {
        Timber.d("setDefaultFont, " + font);
        if (font != null && !font.isEmpty()) {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath(font)
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
    }

    @Override
    public void closeView() {
        Timber.d("closeView");
        finish();
    }

    @Override
    public void updateColors(MenuConfig menuConfig) {
        // Only the brand color from the base activity is applied; the menu config argument is not
        // read.
        mRefreshLayout.setColorSchemeColors(getBrandColor());
    }

    @Override
    public void startUserLocationService() {
        Timber.d("startUserLocationService");
        Intent intent = new Intent(this, UserLocationService.class);
        startService(intent);
    }

    /**
     * Keeps the splash up for at least one second: if 300 ms passed since onResume, the menu opens
     * after a 700 ms delay, and after 1500 ms it opens at once. In both cases the splash finishes
     * after starting the menu.
     */
    @Override
    public void startMenuActivity() {
        Timber.d("startMenuActivity");
        long elapsedTime = System.currentTimeMillis() - mViewShownTime;
        if (elapsedTime < SPLASH_DURATION_MIN_MS) {
            long delay = SPLASH_DURATION_MIN_MS - elapsedTime;
            new Handler().postDelayed(() -> {
                MenuActivity.start(this);
                finish();
            }, delay);
        } else {
            MenuActivity.start(this);
            finish();
        }
    }
}
