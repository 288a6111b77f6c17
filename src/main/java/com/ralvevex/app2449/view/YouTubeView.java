/*
 * A WebView that plays a YouTube link by loading the player's embed page for the video id. The id
 * is taken from the link's v parameter or its last path segment, and the whole link is used when
 * neither is present.
 */
package com.ralvevex.app2449.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays a YouTube video in its embedded web player.
 */
public class YouTubeView extends WebView {

    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    public YouTubeView(Context context) {
        super(context);
        init();
    }

    public YouTubeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // The embed player needs JavaScript, and autoplay is allowed without a tap.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, pages load inside this view and not in an outside browser.
        setWebViewClient(new WebViewClient());
    }

    /**
     * Accepts a watch link (…watch?v=ID), a short link (youtu.be/ID), an embed link or a bare id.
     */
    public void bind(String youtubeLink) {
        loadUrl(EMBED_URL + videoId(youtubeLink));
    }

    static String videoId(String link) {
        Uri uri = Uri.parse(link);
        String id = uri.getQueryParameter("v");
        if (id == null) {
            id = uri.getLastPathSegment();
        }
        return id != null ? id : link;
    }
}
