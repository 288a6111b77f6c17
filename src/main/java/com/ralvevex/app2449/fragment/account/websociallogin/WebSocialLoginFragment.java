/*
 * Runs a social-provider login inside a WebView and turns the provider's redirect into a logged-in
 * session. loadSocialLogin loads the server's external-login page for the chosen provider. When
 * navigation later reaches the redirect host, the WebViewClient reads the access and refresh
 * tokens from the URL fragment, stores them and asks the presenter to fetch the account. The
 * presenter reports back through onLoginSuccess, which logs the account in and notifies the
 * listener given to newInstance, or through onLoginError, which shows a toast. Both
 * loadSocialLogin and the redirect handling depend on onViewCreated having bound the views and
 * created the presenter.
 */
package com.ralvevex.app2449.fragment.account.websociallogin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.Configuration;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.activity.menu.LoggedUserSessionHelper;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.account.OnLoginCompletedListener;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.SoftKeyboardUtils;
import com.ralvevex.app2449.util.UrlParamsEncoder;
import com.ralvevex.app2449.util.Utils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import timber.log.Timber;

public class WebSocialLoginFragment extends BaseFragment implements WebSocialLoginContract.View {

    public static final String TAG = "WebSocialLoginFragment";
    private static final String REDIRECTED_HOST = "login-redirect.example";
    private static final String REDIRECTED_URL = "http://login-redirect.example/";
    /**
     * Bound to the main looper, so loadSocialLogin may be called from any thread while the WebView
     * is still touched only on the UI thread.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final String FACEBOOK_PROVIDER = "Facebook";
    private static final String INSTAGRAM_PROVIDER = "Instagram";
    private static final String GOOGLE_PROVIDER = "Google";

    /**
     * Type codes accepted by loadSocialLogin. Any other value loads nothing.
     */
    public static final int FACEBOOK_TYPE = 0;
    public static final int INSTAGRAM_TYPE = 1;
    public static final int GOOGLE_TYPE = 2;

    /**
     * Set in onAttach from the host activity. It supplies the account manager, request manager,
     * app id and brand colour.
     */
    private BaseContract mBaseContract;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.progress_bar)
    CircularProgressView mProgressBar;

    private WebSocialLoginPresenter mPresenter;

    private OnLoginCompletedListener mOnLoginCompletedListener;

    /**
     * Keeps the listener directly on the new instance, and the arguments bundle stays empty.
     */
    public static WebSocialLoginFragment newInstance(OnLoginCompletedListener onLoginCompletedListener) {
        WebSocialLoginFragment fragment = new WebSocialLoginFragment();
        fragment.mOnLoginCompletedListener = onLoginCompletedListener;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // CastHelper casts the activity to BaseContract. The presenter, progress colour, login URL
        // and token storage all read from this reference.
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        android.view.View view = inflater.inflate(R.layout.fragment_web_social_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(android.view.View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Created here, after binding, so that mBaseContract from onAttach is already set when it
        // is passed in.
        mPresenter = new WebSocialLoginPresenter(this, mBaseContract);
        mProgressBar.setColor(mBaseContract.getBrandColor());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.d("shouldOverrideUrlLoading");
                // Only navigations to REDIRECTED_HOST are inspected. A null or empty host fails
                // the isEmpty check before equals is called.
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                // The provider redirects back with the tokens in the URL fragment
                if (!Utils.isEmpty(host) && host.equals(REDIRECTED_HOST)){
                    Timber.d("shouldOverrideUrlLoading, on login completed");
                    // Both tokens are looked up in the URI fragment, the part after '#', not in
                    // the query string.
                    String accessToken = UrlParamsEncoder.findParameterByKey(uri.getFragment(), "access_token");
                    String refreshToken = UrlParamsEncoder.findParameterByKey(uri.getFragment(), "refresh_token");
                    // Both tokens must be non-empty. If either is missing, nothing is stored, no
                    // account fetch starts and no error is shown.
                    if (!Utils.isEmpty(accessToken) && !Utils.isEmpty(refreshToken)) {
                        mBaseContract.getAccountManager().storeToken(accessToken, refreshToken);
                        mPresenter.getAccount();
                    }
                }
                // Returns the default result for every URL, including the redirect, so the WebView
                // still loads that page.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Timber.d("onPageFinished");
                // Hides the spinner when any page finishes loading. Nothing in this class shows it
                // again.
                mProgressBar.setVisibility(android.view.View.GONE);
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    private String socialLoginUrl(String socialProvider) {
        return Configuration.server("https://en.login-redirect.example") + "/api/account/externalLogin?provider=" + socialProvider + "&redirectUrl=" + REDIRECTED_URL + "&appId=" + String.valueOf(mBaseContract.appId());
    }

    public void loadSocialLogin(final int socialType) {
        Timber.d("loadSocialLogin " + socialType);
        // The switch runs inside the posted Runnable, so the type is captured as a final parameter
        // and the URL is loaded on the main thread.
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                switch (socialType) {

                    case FACEBOOK_TYPE:
                        mWebView.loadUrl(socialLoginUrl(FACEBOOK_PROVIDER));
                        break;

                    case INSTAGRAM_TYPE:
                        mWebView.loadUrl(socialLoginUrl(INSTAGRAM_PROVIDER));
                        break;

                    case GOOGLE_TYPE:
                        mWebView.loadUrl(socialLoginUrl(GOOGLE_PROVIDER));
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Hides the soft keyboard when the fragment pauses, so it does not stay up after leaving
        // the login page.
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLoginSuccess(Account result) {
        Timber.d("createGetAccountSubscriber, onSuccess");
        // Logs the account in through the same session helper that sign-up uses, then tells the
        // listener that login is complete.
        LoggedUserSessionHelper.logInUser(mBaseContract.getAccountManager(), result);
        mOnLoginCompletedListener.onLoginCompleted();
    }

    @Override
    public void onLoginError(Integer errorCode, String errorMsg) {
        ErrorHelper.showToast(getContext(), errorCode, errorMsg);
    }
}
