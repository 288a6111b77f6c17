/*
 * Shows an image fitted inside the view, with pinch and double-tap zoom between 1x and 4x and
 * one-finger panning while zoomed. A base matrix holds the fit, and a zoom matrix holds the user's
 * scale and pan in view coordinates. applyMatrix combines the two into the matrix actually drawn.
 * mScale tracks the zoom level on its own, and isZoomed, the pan rule and the parent touch lock
 * all depend on it. The listener hears about every matrix change.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image that fits the view and can be zoomed with a pinch or a double tap and panned while zoomed.
 */
public class TouchImageView extends AppCompatImageView {

    public interface OnTouchImageViewListener {
        void onMove();
    }

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    /**
     * The fit-and-centre transform, rebuilt by fitImage whenever the drawable or the view size
     * changes.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied after the base fit, so focus points and drag deltas can be
     * given in view pixels.
     */
    private final Matrix mZoomMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final PointF mLastTouch = new PointF();
    /**
     * Total zoom factor, kept alongside mZoomMatrix so clamping does not need to read the scale
     * back out of the matrix.
     */
    private float mScale = MIN_SCALE;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private OnTouchImageViewListener mListener;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Without MATRIX scale type, setImageMatrix would have no effect.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap zooms to 2.5x about the tap point, or resets the zoom if already
                // zoomed.
                if (isZoomed()) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        mListener = listener;
    }

    public boolean isZoomed() {
        return mScale > MIN_SCALE;
    }

    public void resetZoom() {
        mScale = MIN_SCALE;
        mZoomMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The new image is fitted again, but the zoom matrix is left as it was.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // Returns early until both the view size and the image size are known. onSizeChanged calls
        // it again once layout gives a size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Takes the smaller ratio so the whole image fits. A 2000x1000 image in a 1000x800 view
        // gets scale 0.5. It becomes 1000x500 and is moved down by (800 - 500) / 2 = 150.
        float scale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        mBaseMatrix.setScale(scale, scale);
        mBaseMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2f,
                (getHeight() - drawable.getIntrinsicHeight() * scale) / 2f);
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the requested scale and reduces the factor to what is still allowed. At scale 3,
        // a factor of 2 gives 4, and the matrix is scaled by 4 / 3 only, so mZoomMatrix and mScale
        // stay in step.
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * factor));
        factor = newScale / mScale;
        mScale = newScale;
        mZoomMatrix.postScale(factor, factor, focusX, focusY);
        if (!isZoomed()) {
            // On returning to 1x, the leftover pan is dropped, so the image snaps back to its
            // fitted, centred place.
            mZoomMatrix.reset();
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // Post-concatenation applies the zoom after the fit, in view coordinates.
        mDrawMatrix.postConcat(mZoomMatrix);
        setImageMatrix(mDrawMatrix);
        if (mListener != null) {
            mListener.onMove();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a double tap can be recognised during the
        // same stream.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only while zoomed and not during a pinch, so finger movement during scaling
                // does not also shift the image. Only the first pointer's position is used.
                if (isZoomed() && !mScaleDetector.isInProgress()) {
                    mZoomMatrix.postTranslate(event.getX() - mLastTouch.x, event.getY() - mLastTouch.y);
                    applyMatrix();
                }
                // Updated on every move, even when not panning, so the next delta is measured from
                // the latest position and the image does not jump.
                mLastTouch.set(event.getX(), event.getY());
                break;
        }
        if (isZoomed()) {
            // While zoomed, asks the parent, for example a pager, not to take over drags, so
            // panning works. At 1x the parent may still intercept swipes.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consumes every event, so the following move and up events keep arriving here.
        return true;
    }
}
