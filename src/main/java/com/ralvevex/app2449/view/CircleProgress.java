/*
 * Draws a thin grey ring and animates a green arc over it, from the top and clockwise, until it
 * closes the circle. startAnimation builds a fresh ValueAnimator whose values become mSweep, and
 * each update redraws the view through onDraw. stopAnimation cancels any running animator and
 * empties the arc. The end listener is told only when an animation finishes on its own, not when
 * it is cancelled.
 */
package com.ralvevex.app2449.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top once per animation and then tells its listener.
 */
public class CircleProgress extends View {

    public interface OnAnimationEndListener {
        void onProgressAnimationEnd();
    }

    /**
     * Length of one full fill, in milliseconds.
     */
    private static final int ANIMATION_DURATION = 1500;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private ValueAnimator mAnimator;
    private float mSweep;
    private OnAnimationEndListener mOnAnimationEndListener;

    public CircleProgress(Context context) {
        super(context);
        init();
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Four density-independent pixels, so the ring looks equally thick on every screen
        // density.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFF4CAF50);
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        mOnAnimationEndListener = listener;
    }

    public void startAnimation() {
        // Cancels the previous run first, so its end callback is suppressed and two animators
        // never write mSweep at once.
        stopAnimation();
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> {
            mSweep = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Each start creates a new adapter, so this flag belongs to one animator only.
            // ValueAnimator.cancel calls onAnimationCancel before onAnimationEnd, so the flag is
            // already set when the end check runs.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && mOnAnimationEndListener != null) {
                    mOnAnimationEndListener.onProgressAnimationEnd();
                }
            }
        });
        mAnimator.start();
    }

    public void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Clears the arc even when no animator existed, so a stopped view always shows only the
        // grey track.
        mSweep = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the bounds by the stroke width, so the stroke, which is centred on the arc's
        // path, stays inside the view.
        float inset = mTrackPaint.getStrokeWidth();
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mBounds, 0f, 360f, false, mTrackPaint);
        // Starts at -90 degrees, the top of the ring, and a positive sweep runs clockwise; a sweep
        // of 180 draws the right half down to the bottom.
        canvas.drawArc(mBounds, -90f, mSweep, false, mProgressPaint);
    }
}
