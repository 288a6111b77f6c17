/*
 * Wraps a screen's content in a collapsing toolbar with a custom title font and a gradient
 * background. Each constructor inflates the toolbar layout, keeps references to its parts and
 * applies the font. After that, addView routes later children, such as views declared inside this
 * one in XML, into the main content container. Callers can set or disable the collapsing title and
 * set the gradient.
 */
package com.ralvevex.app2449.view.substance;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.settings.BrandGradient;

public class SubstanceToolbarLayout extends FrameLayout {

    private FrameLayout mMainContentContainer;

    private CollapsingToolbarLayout mCollapsingToolbar;
    private CoordinatorLayout mCoordinatorLayout;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private View mToolbarBackground;

    public SubstanceToolbarLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public SubstanceToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubstanceToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public SubstanceToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        Context context = getContext();
        inflate(context, R.layout.toolbar_substance, this);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.content_container);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        mCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mMainContentContainer = (FrameLayout) findViewById(R.id.main_content_container);
        mToolbarBackground = findViewById(R.id.toolbar_background);
        initToolbarTitleFont();
    }

    private void initToolbarTitleFont() {
        String fontPath = "fonts/substance/Avenir-Black.ttf";
        // The typeface is read from the app's assets each time one of these views is built, and
        // Typeface.createFromAsset throws if the file is not in the assets.
        Typeface TypeFace = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        mCollapsingToolbar.setCollapsedTitleTypeface(TypeFace);
        // Setting both typefaces keeps the title in the same font whether the toolbar is expanded
        // or collapsed.
        mCollapsingToolbar.setExpandedTitleTypeface(TypeFace);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // This is null only while init inflates the toolbar layout, so that layout is attached to
        // this frame; every later child goes into the main content container.
        if (mMainContentContainer == null) {
            super.addView(child, index, params);
        } else {
            mMainContentContainer.addView(child, index, params);
        }
    }

    public void setTitleDisable() {
        // Once the title is disabled, the collapsing layout stops drawing its own title, so later
        // setTitle calls no longer show through it.
        mCollapsingToolbar.setTitleEnabled(false);
    }

    public void setTitle(String title) {
        mCollapsingToolbar.setTitle(title);
    }

    public void setBackgroundGradient(BrandGradient gradient) {
        // The gradient's colours run in array order from the left edge to the right edge of the
        // toolbar background view.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradient.getColors());
        mToolbarBackground.setBackground(gradientDrawable);
    }
}
