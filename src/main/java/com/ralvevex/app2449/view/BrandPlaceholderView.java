/*
 * Built entirely in code as a centered vertical column: an indeterminate spinner first, then a
 * logo and a text that both start hidden. The logo comes either from a drawable resource or from a
 * file loaded through the given ImageDownloader, and the text comes from a string resource. Both
 * can be set while the spinner is still showing. showBrand hides the spinner and shows the logo
 * and text, and no method here brings the spinner back.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.network.ImageDownloader;

import java.io.File;

/**
 * Empty-list placeholder that shows a loading spinner until showBrand, which swaps it for the
 * business logo and a text.
 */
public class BrandPlaceholderView extends LinearLayout {

    private ImageView mLogoView;
    private TextView mTextView;
    private CircularProgressView mProgressView;

    public BrandPlaceholderView(Context context) {
        super(context);
        init();
    }

    public BrandPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrandPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 96 dp in pixels. At density 2 the logo is 192 px square and the spinner is half that, 96
        // px.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        mProgressView = new CircularProgressView(getContext());
        mProgressView.setIndeterminate(true);
        addView(mProgressView, new LayoutParams(size / 2, size / 2));
        mLogoView = new ImageView(getContext());
        mLogoView.setVisibility(GONE);
        addView(mLogoView, new LayoutParams(size, size));
        mTextView = new TextView(getContext());
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setVisibility(GONE);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(@StringRes int textRes) {
        mTextView.setText(textRes);
    }

    /**
     * Colors only the spinner; the text keeps its default color.
     */
    public void setColor(int color) {
        mProgressView.setColor(color);
    }

    public void setLogoFile(File logoFile, ImageDownloader imageDownloader) {
        // Hands the file, a white placeholder drawable and the target view to the downloader,
        // which fills mLogoView.
        imageDownloader.downloadArtyGeekImage(logoFile, R.drawable.image_placeholder_white, mLogoView);
    }

    public void setLogoDrawable(@DrawableRes int drawableRes) {
        mLogoView.setImageResource(drawableRes);
    }

    public void showBrand() {
        mProgressView.setVisibility(GONE);
        mLogoView.setVisibility(VISIBLE);
        mTextView.setVisibility(VISIBLE);
    }
}
