package com.ralvevex.app2449.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseActivity;

import timber.log.Timber;

/**
 * Opens a web page, such as a YouTube video of a post, over the whole screen.
 */
public class FullscreenWebViewActivity extends BaseActivity {

    private static final String URL_EXTRA = "URL_EXTRA";

    public static void startMe(Context context, String url) {
        Intent intent = new Intent(context, FullscreenWebViewActivity.class);
        intent.putExtra(URL_EXTRA, url);
        // A feed view passes its window's context, which is no Activity
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an Activity throws unless this flag
            // is set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_web_view);
        String url = getIntent().getStringExtra(URL_EXTRA);
        Timber.d("onCreate, url " + url);

        WebView webView = (WebView) findViewById(R.id.fullscreen_web_view);
        // The page's player needs JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links and the player stay inside this screen instead of opening the browser.
        webView.setWebViewClient(new WebViewClient());
        // Without a WebChromeClient, JavaScript dialogs and some of the page's media features get
        // no handling.
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }
}
