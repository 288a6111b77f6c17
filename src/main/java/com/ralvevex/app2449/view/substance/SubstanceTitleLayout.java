/*
 * Card-style frame with a title, a location line, a photo view and a content area. Each
 * constructor inflates the card layout. After that, addView sends every later child, such as views
 * declared inside this one in XML, into the content container. Callers set the text with setTitle
 * and setLocation and load the photo through getImageView.
 */
package com.ralvevex.app2449.view.substance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app2449.R;

public class SubstanceTitleLayout extends FrameLayout {

    private TextView mTitleTv;
    private TextView mLocationTv;
    private FrameLayout mContentContainer;
    private ImageView mImage;

    public SubstanceTitleLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public SubstanceTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubstanceTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        inflate(context, R.layout.layout_substance_card, this);
        mContentContainer = (FrameLayout) findViewById(R.id.content_container);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mLocationTv = (TextView) findViewById(R.id.location_tv);
        mImage = (ImageView) findViewById(R.id.photo_iv);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Each call makes the location view visible, and nothing in this class hides it again.
     */
    public void setLocation(String location) {
        mLocationTv.setVisibility(VISIBLE);
        mLocationTv.setText(location);
    }

    public ImageView getImageView() {
        return mImage;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The container is still null while init inflates the card layout, so those views go into
        // the frame itself; once the field is set, every other child goes into the container.
        if (mContentContainer == null) {
            super.addView(child, index, params);
        } else {
            mContentContainer.addView(child, index, params);
        }
    }
}
