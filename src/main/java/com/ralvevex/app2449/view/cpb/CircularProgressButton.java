/*
 * A button that shows the state of a request by changing its text, background colour and a ring
 * drawn over it. setProgress maps a number to a state and, when the state changes, morphTo sets
 * the new look at once and plays a short shrink-and-grow animation. mState is updated only when
 * that animation ends. Calls that arrive during the animation just store the number. Only the
 * progress state runs the spin animator, which drives the ring drawn in onDraw.
 */
package com.ralvevex.app2449.view.cpb;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * Button that shows its request state: idle text, a spinning ring while in progress, then a
 * complete or error look. Progress 0 is idle, 1..99 is in progress, 100 is complete and -1 is
 * error; in indeterminate mode any progress state spins instead of drawing the value.
 */
public class CircularProgressButton extends AppCompatButton {

    private static final int IDLE_STATE_PROGRESS = 0;
    private static final int ERROR_STATE_PROGRESS = -1;
    private static final int MAX_PROGRESS = 100;
    private static final int COMPLETE_COLOR = 0xFF4CAF50;
    private static final int ERROR_COLOR = 0xFFE53935;
    private static final int MORPH_DURATION = 300;

    /**
     * The state reached by the last finished morph.
     */
    private enum State {IDLE, PROGRESS, COMPLETE, ERROR}

    /**
     * Given the button when progress is saved and again when each morph ends.
     */
    private final StateManager mStateManager;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingBounds = new RectF();
    private final GradientDrawable mBackground = new GradientDrawable();

    private State mState = State.IDLE;
    private int mProgress;
    private boolean mIndeterminateProgressMode;
    /**
     * True from the start of morphTo until onMorphEnd; setProgress only records the value during
     * this time.
     */
    private boolean mMorphingInProgress;
    /**
     * Background colour for the idle and progress states; the complete and error states use their
     * own fixed colours.
     */
    private int mFillColor = Color.GRAY;
    private CharSequence mIdleText;
    private ValueAnimator mSpinAnimator;
    private float mSpinAngle;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Captures the text from XML or the style as the text to restore in the idle state.
        mIdleText = getText();
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.WHITE);
        mRingPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mBackground.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        mBackground.setColor(mFillColor);
        mStateManager = new StateManager(this);
    }

    public void setIdleText(CharSequence idleText) {
        mIdleText = idleText;
        if (mState == State.IDLE) {
            // When not idle, the new text is only stored and appears on the next morph to idle.
            setText(idleText);
        }
    }

    public CharSequence getIdleText() {
        return mIdleText;
    }

    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        mIndeterminateProgressMode = indeterminateProgressMode;
    }

    /**
     * Fills the button with a solid colour, which it keeps in the idle and progress states.
     */
    public void setFilledStyle(int color) {
        mFillColor = color;
        mBackground.setColor(color);
        setBackground(mBackground);
        setTextColor(Color.WHITE);
    }

    public void setProgressStart() {
        // 50 falls in the progress range.
        setProgress(MAX_PROGRESS / 2);
    }

    public void setProgressSuccess() {
        setProgress(MAX_PROGRESS);
    }

    public void setProgressError() {
        setProgress(ERROR_STATE_PROGRESS);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Stored even during a morph, so getProgress and the ring use the latest value.
        mProgress = progress;
        if (mMorphingInProgress) {
            return;
        }
        mStateManager.saveProgress(this);
        State newState;
        // Mapping: 150 and 100 give COMPLETE, 50 gives PROGRESS, -1 gives ERROR, and 0 or -5 give
        // IDLE.
        if (progress >= MAX_PROGRESS) {
            newState = State.COMPLETE;
        } else if (progress > IDLE_STATE_PROGRESS) {
            newState = State.PROGRESS;
        } else if (progress == ERROR_STATE_PROGRESS) {
            newState = State.ERROR;
        } else {
            newState = State.IDLE;
        }
        if (newState == mState) {
            // No morph when the state stays the same, for example 30 to 60; the redraw just
            // updates the ring.
            invalidate();
            return;
        }
        morphTo(newState);
    }

    private void morphTo(final State state) {
        mMorphingInProgress = true;
        // Stops any old spin first, so the ring shows only in the progress state.
        stopSpin();
        // The button cannot be clicked while in progress, so the request cannot be sent twice.
        setClickable(state != State.PROGRESS);
        switch (state) {
            case PROGRESS:
                setText("");
                mBackground.setColor(mFillColor);
                startSpin();
                break;
            case COMPLETE:
                setText("\u2713");
                mBackground.setColor(COMPLETE_COLOR);
                break;
            case ERROR:
                setText("\u2715");
                mBackground.setColor(ERROR_COLOR);
                break;
            default:
                setText(mIdleText);
                mBackground.setColor(mFillColor);
                break;
        }
        // The look changes at once, and the button scales to 95% and back, 150 ms each way.
        // ViewPropertyAnimator starts without an explicit start call.
        animate().scaleX(0.95f).scaleY(0.95f).setDuration(MORPH_DURATION / 2)
                .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(MORPH_DURATION / 2)
                        .withEndAction(() -> onMorphEnd(state)));
    }

    private void onMorphEnd(State state) {
        OnAnimationEndListener listener = () -> {
            mMorphingInProgress = false;
            // The state is committed only here, after both scale steps.
            mState = state;
            mStateManager.checkState(CircularProgressButton.this);
        };
        listener.onAnimationEnd();
    }

    private void startSpin() {
        // One turn per second, repeating without end at a constant speed, until stopSpin cancels
        // it.
        mSpinAnimator = ValueAnimator.ofFloat(0f, 360f);
        mSpinAnimator.setDuration(1000);
        mSpinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mSpinAnimator.setInterpolator(new LinearInterpolator());
        mSpinAnimator.addUpdateListener(animation -> {
            mSpinAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mSpinAnimator.start();
    }

    private void stopSpin() {
        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
            mSpinAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless spin when the view leaves the window, so the animator does not keep
        // running.
        stopSpin();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is drawn only while the spin animator exists, which is only in the progress
        // state.
        if (mSpinAnimator != null) {
            // The ring is half the smaller side, centred. A 200x80 button gets a 40x40 ring.
            float size = Math.min(getWidth(), getHeight()) / 2f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            mRingBounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
            // In determinate mode, the ring starts at the top with sweep 360 * progress / 100, so
            // progress 25 draws 90 degrees. In indeterminate mode, a 90-degree arc rotates with
            // mSpinAngle.
            float sweep = mIndeterminateProgressMode ? 90f : 360f * mProgress / MAX_PROGRESS;
            float start = mIndeterminateProgressMode ? mSpinAngle : -90f;
            canvas.drawArc(mRingBounds, start, sweep, false, mRingPaint);
        }
    }
}
