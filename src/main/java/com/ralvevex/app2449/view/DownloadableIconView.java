/*
 * Stacks an app icon and a centred, initially hidden spinner in one frame. The icon's alpha shows
 * the download state: full when downloaded and dimmed when not. Callers start the spinner, then
 * either cancel, which hides it and dims the icon, or complete, which hides it, fades the icon to
 * full strength and then runs a callback.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * App icon that shows whether the app is downloaded (dimmed when not) and a spinner while it is
 * being downloaded.
 */
public class DownloadableIconView extends FrameLayout {

    public interface OnDownloadCompleteListener {
        void onDownloadComplete();
    }

    /**
     * Icon alpha while the app is not downloaded; a downloaded icon uses 1.
     */
    private static final float NOT_DOWNLOADED_ALPHA = 0.4f;
    private static final int COMPLETE_ANIMATION_DURATION = 300;

    private ImageView mIconView;
    private ProgressBar mProgressBar;

    public DownloadableIconView(Context context) {
        super(context);
        init();
    }

    public DownloadableIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadableIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mIconView = new ImageView(getContext());
        mIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(GONE);
        // Added after the icon, so the spinner is drawn on top of it.
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView iconView() {
        return mIconView;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        mIconView.setAlpha(isDownloaded ? 1f : NOT_DOWNLOADED_ALPHA);
    }

    public void startDownloading() {
        // Only shows the spinner and leaves the icon's alpha as it was.
        mProgressBar.setVisibility(VISIBLE);
    }

    public void cancelDownloading() {
        mProgressBar.setVisibility(GONE);
        // A cancelled download leaves the icon in its not-downloaded look.
        setIsDownloaded(false);
    }

    /**
     * Hides the spinner, fades the icon in to full strength and then calls the listener.
     */
    public void completeDownloading(OnDownloadCompleteListener listener) {
        mProgressBar.setVisibility(GONE);
        // Fades from the current alpha, for example 0.4, to 1 over 300 ms. The callback runs after
        // the fade ends. The listener must not be null, because the method reference is resolved
        // at once.
        mIconView.animate().alpha(1f).setDuration(COMPLETE_ANIMATION_DURATION)
                .withEndAction(listener::onDownloadComplete).start();
    }
}
