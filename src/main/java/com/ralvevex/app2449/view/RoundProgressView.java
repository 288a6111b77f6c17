/*
 * Circular progress view with a central image and a check mark that pops in when the progress
 * animation ends. startProgressAnimation first resets through stopProgressAnimation, which cancels
 * the check mark's animation and shrinks it to scale 0, then starts CircleProgress. When
 * CircleProgress reports the end through onProgressAnimationEnd, the check mark is animated back
 * to scale 1. On every measure pass the main image is sized to half of the progress ring's
 * measured width and height.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.app2449.R;

import timber.log.Timber;

public class RoundProgressView extends FrameLayout implements CircleProgress.OnAnimationEndListener {

    private static final int START_SCALE_VALUE = 0;
    private static final int END_SCALE_VALUE = 1;

    private CircleProgress mProgress;
    private ImageView mCheckBox;
    private ImageView mMainImage;

    /**
     * One animator, taken once from the check mark and reused. Cancelling it in hideReadyView
     * stops a pop-in that is still running.
     */
    private ViewPropertyAnimator mCheckBoxAnimator;

    public RoundProgressView(@NonNull Context context) {
        super(context);
        init();
    }

    public RoundProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.round_progress_view, this);
        mProgress = findViewById(R.id.progress);
        mCheckBox = findViewById(R.id.check_box);
        mMainImage = findViewById(R.id.image);

        mCheckBoxAnimator = mCheckBox.animate();

        mProgress.setOnAnimationEndListener(this);

        // The check mark starts at scale 0, so it stays hidden until the first progress animation
        // ends.
        hideReadyView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super.onMeasure so the ring's measured size is already known. For example, a
        // 200 by 200 ring gives a 100 by 100 image.
        initMainImageSize();
    }

    private void initMainImageSize() {
        ViewGroup.LayoutParams layoutParams =  mMainImage.getLayoutParams();

        Timber.d(mProgress.getMeasuredWidth() + " " + mProgress.getMeasuredHeight());
        // Integer division drops the remainder, so a ring 101px wide gives an image 50px wide.
        layoutParams.width = mProgress.getMeasuredWidth() / 2;
        layoutParams.height = mProgress.getMeasuredHeight() / 2;

        mMainImage.setLayoutParams(layoutParams);
    }

    private void hideReadyView() {
        mCheckBoxAnimator.cancel();
        mCheckBox.setScaleX(START_SCALE_VALUE);
        mCheckBox.setScaleY(START_SCALE_VALUE);
    }

    public void startProgressAnimation() {
        stopProgressAnimation();

        mProgress.startAnimation();
    }

    public void stopProgressAnimation() {
        hideReadyView();
        mProgress.stopAnimation();
    }

    public void setMainImage(@DrawableRes int imageDrawableRes) {
        mMainImage.setImageResource(imageDrawableRes);
    }

    public ImageView getImage() {
        return mMainImage;
    }

    @Override
    public void onProgressAnimationEnd() {
        mCheckBoxAnimator.scaleX(END_SCALE_VALUE)
                    .scaleY(END_SCALE_VALUE)
                    .start();
    }
}
