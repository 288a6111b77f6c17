/*
 * Loads a payment page in a WebView with JavaScript enabled, using the URL that newInstance placed
 * in the arguments. A WebViewClient inspects each navigation: a URL containing the success marker
 * pops this fragment and opens the approved screen with the same fromShop flag, while fail and
 * cancel markers are only logged. The progress spinner is hidden as soon as any page finishes
 * loading. The host activity must be a MenuController, which supplies the toolbar styling, the
 * brand colour and the navigation controller.
 */
package com.ralvevex.app2449.fragment.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.SoftKeyboardUtils;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import timber.log.Timber;

public class WebPaymentFragment extends Fragment implements OnDrawerOptionEnabled {

    public static final String TAG = "WebPaymentFragment";

    private static final String URL_EXTRA = "URL_EXTRA";
    private static final String EXTRA_FROM_SHOP = "EXTRA_FROM_SHOP";

    @BindView(com.google.android.gms.R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.statusBar)
    View mStatusBar;

    @BindView(R.id.progress_bar)
    CircularProgressView mProgressBar;

    @BindView(R.id.web_view)
    WebView mWebView;

    private MenuController mMenuController;

    /**
     * Both values go into the arguments bundle, so onViewCreated and onPaymentSuccess can read
     * them again after the fragment is re-created.
     */
    public static WebPaymentFragment newInstance(String url, boolean fromShop) {
        WebPaymentFragment fragment = new WebPaymentFragment();
        Bundle extras = new Bundle();
        extras.putString(URL_EXTRA, url);
        extras.putBoolean(EXTRA_FROM_SHOP, fromShop);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_web_payment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        mProgressBar.setColor(mMenuController.getBrandColor());
        // The client is installed before loadUrl, so callbacks for the payment page and its later
        // navigations reach this handler.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.d("shouldOverrideUrlLoading, url <" + url + ">");
                // This is a substring match, so the marker may sit anywhere in the URL; success is
                // tested first, so a URL that contained both markers would count as success.
                if (url.contains(PaymentResultStatus.SUCCESS)) {
                    Timber.d("shouldOverrideUrlLoading, success");
                    onPaymentSuccess();
                } else if (url.contains(PaymentResultStatus.FAIL)
                        || url.contains(PaymentResultStatus.CANCEL)) {
                    Timber.d("shouldOverrideUrlLoading, fail or cancel");
                }
                // The base WebViewClient returns false, so the WebView still loads the URL itself,
                // even after onPaymentSuccess has started leaving this screen.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, but nothing here shows the spinner again, so it
                // stays hidden after the first page.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String paymentUrl = getArguments().getString(URL_EXTRA);
        mWebView.loadUrl(paymentUrl);
    }

    private void onPaymentSuccess() {
        Timber.d("onPaymentSuccess");
        // popBackStack only queues the pop; the navigation call that follows runs immediately and
        // passes on the fromShop flag read from the same arguments bundle.
        getFragmentManager().popBackStack();
        mMenuController.getNavigationController().goWebPaymentApproved(getArguments().getBoolean(EXTRA_FROM_SHOP));
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        mToolbar.setTitle(R.string.PAYMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Hides the keyboard when the screen pauses, in case a field on the payment page had focus
        // and left it open.
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    // URL fragments the payment page redirects to when the payment ends
    interface PaymentResultStatus {

        /**
         * All three markers share one prefix and differ only in the final segment that
         * shouldOverrideUrlLoading looks for.
         */
        String SUCCESS = "b61ed4f9-e4aa-4350-9c69-68316e4cc2b9/success";

        String FAIL = "b61ed4f9-e4aa-4350-9c69-68316e4cc2b9/fail";

        String CANCEL = "b61ed4f9-e4aa-4350-9c69-68316e4cc2b9/cancel";

    }
}
