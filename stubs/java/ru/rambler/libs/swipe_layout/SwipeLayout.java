// Stand-in for rambler's SwipeLayout (ru.rambler.android:swipe-layout), written for this project:
// the library is not served here.
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row whose content child can be dragged sideways to reveal the views behind it. Children are
 * told apart by {@code android:layout_gravity}: "left" (or "start") views sit off the left edge,
 * "right" (or "end") views off the right edge, any other child is the content. A left swipe
 * (dragging to the left) reveals the right views, a right swipe the left views. On release the
 * row settles open (past half of the revealed width) or closed.
 */
public class SwipeLayout extends FrameLayout {

    private static final int CONTENT = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private final int mTouchSlop;
    private boolean mSwipeEnabled = true;
    private boolean mLeftSwipeEnabled = true;
    private boolean mRightSwipeEnabled = true;
    private int mOffset;
    private float mDownX;
    private float mDownY;
    private int mStartOffset;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Closes the row at once. */
    public void reset() {
        setOffset(0);
    }

    public int getOffset() {
        return mOffset;
    }

    public boolean isSwipeEnabled() {
        return mSwipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    public boolean isLeftSwipeEnabled() {
        return mLeftSwipeEnabled;
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        mLeftSwipeEnabled = enabled;
    }

    public boolean isRightSwipeEnabled() {
        return mRightSwipeEnabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        mRightSwipeEnabled = enabled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeChildren();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartOffset = mOffset;
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startsDrag(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startsDrag(ev)) {
                    setOffset(clamp(mStartOffset + (int) (ev.getX() - mDownX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (!mDragging && mSwipeEnabled && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    /**
     * Settling here jumps the row straight to open or closed with no animation, unlike the
     * library, which slides the row there over time.
     */
    private void settle() {
        int rightWidth = sideWidth(RIGHT);
        int leftWidth = sideWidth(LEFT);
        if (mOffset < 0 && -mOffset > rightWidth / 2) {
            setOffset(-rightWidth);
        } else if (mOffset > 0 && mOffset > leftWidth / 2) {
            setOffset(leftWidth);
        } else {
            setOffset(0);
        }
    }

    private int clamp(int offset) {
        int min = mLeftSwipeEnabled ? -sideWidth(RIGHT) : 0;
        int max = mRightSwipeEnabled ? sideWidth(LEFT) : 0;
        return Math.max(min, Math.min(max, offset));
    }

    private void setOffset(int offset) {
        mOffset = offset;
        placeChildren();
        invalidate();
    }

    private void placeChildren() {
        int width = getWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int left;
            switch (side(child)) {
                case LEFT:
                    left = getPaddingLeft() - childWidth + mOffset;
                    break;
                case RIGHT:
                    left = width - getPaddingRight() + mOffset;
                    break;
                default:
                    left = getPaddingLeft() + mOffset;
                    break;
            }
            child.layout(left, child.getTop(), left + childWidth, child.getTop() + child.getMeasuredHeight());
        }
    }

    private int sideWidth(int side) {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && side(child) == side) {
                width = Math.max(width, child.getMeasuredWidth());
            }
        }
        return width;
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return CONTENT;
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            return LEFT;
        }
        return horizontal == Gravity.RIGHT ? RIGHT : CONTENT;
    }
}
