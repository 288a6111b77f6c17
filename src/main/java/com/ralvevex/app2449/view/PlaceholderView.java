/*
 * Scrollable placeholder with three states: a text message, a loading spinner and an
 * empty-search-results panel. Each show method makes exactly one of them visible and hides the
 * other two. Until one is called, the visibility is whatever the inflated layout defines.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import timber.log.Timber;

public class PlaceholderView extends ScrollView {

    private CircularProgressView mProgressBar;
    private TextView mTextView;
    private LinearLayout mEmptySearchResults;

    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaceholderView(Context context) {
        super(context);
        init();
    }

    private void init() {
        Timber.d("init");
        View rootView = inflate(getContext(), R.layout.placeholder_layout, this);
        mProgressBar = rootView.findViewById(R.id.progress_bar);
        mTextView = rootView.findViewById(R.id.no_items_holder);
        mEmptySearchResults = rootView.findViewById(R.id.content_no_results);
        // Fill viewport stretches the inflated content to at least the scroll view's own height,
        // even when the content is shorter.
        setFillViewport(true);
    }

    public void setColor(int color) {
        mProgressBar.setColor(color);
    }

    /**
     * Text state shown when there is nothing to list.
     */
    public void showText() {
        mTextView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mEmptySearchResults.setVisibility(GONE);
    }

    public void showLoading() {
        mTextView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        mEmptySearchResults.setVisibility(GONE);
    }

    public void showEmptySearchResults() {
        mTextView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mEmptySearchResults.setVisibility(VISIBLE);
    }
}
