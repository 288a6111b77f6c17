// Stand-in for sliding-root-nav's SlidingRootNavLayout (com.yarolegovich:sliding-root-nav),
// written for this project: the library is not served here.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the menu (first child) under the app's root view (second child). Opening slides the root
 * view right by the drag distance and scales it down; a drag from the left edge (closed) or on the
 * root view (open) moves it by hand, and on release it settles on the nearer end. A drag, or an
 * animated open or close that changes the state, reports onDragStart and then onDragEnd; a tap on
 * the root view of an open menu closes it. No animation: each change is applied at once.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    private final float mDragDistance;
    private final float mRootViewScale;
    private final int mTouchSlop;
    private final List<DragListener> mDragListeners = new ArrayList<>();
    private final List<DragStateListener> mDragStateListeners = new ArrayList<>();

    private float mProgress;
    private boolean mLocked;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mStartProgress;

    /**
     * This layout saves no instance state, so the progress is lost when the activity is recreated,
     * where the library's layout saves and restores whether the menu is open.
     */
    public SlidingRootNavLayout(Context context, float dragDistance, float rootViewScale) {
        super(context);
        mDragDistance = dragDistance;
        mRootViewScale = rootViewScale;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addDragListener(DragListener listener) {
        mDragListeners.add(listener);
    }

    public void removeDragListener(DragListener listener) {
        mDragListeners.remove(listener);
    }

    public void addDragStateListener(DragStateListener listener) {
        mDragStateListeners.add(listener);
    }

    public void removeDragStateListener(DragStateListener listener) {
        mDragStateListeners.remove(listener);
    }

    @Override
    public boolean isMenuClosed() {
        return mProgress == 0f;
    }

    @Override
    public boolean isMenuOpened() {
        return mProgress == 1f;
    }

    @Override
    public boolean isMenuLocked() {
        return mLocked;
    }

    @Override
    public void closeMenu() {
        closeMenu(true);
    }

    @Override
    public void closeMenu(boolean animated) {
        moveTo(0f, animated);
    }

    @Override
    public void openMenu() {
        openMenu(true);
    }

    @Override
    public void openMenu(boolean animated) {
        moveTo(1f, animated);
    }

    @Override
    public void setMenuLocked(boolean locked) {
        mLocked = locked;
    }

    @Override
    public SlidingRootNavLayout getLayout() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLocked) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartProgress = mProgress;
                mDragging = false;
                // An open menu's root view takes the whole gesture: a tap closes, a drag moves it.
                return !isMenuClosed() && isOnRootView(ev);
            case MotionEvent.ACTION_MOVE:
                return startsDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLocked) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startsDrag(ev)) {
                    float progress = mStartProgress + (ev.getX() - mDownX) / mDragDistance;
                    setProgress(Math.max(0f, Math.min(1f, progress)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setProgress(mProgress > 0.5f ? 1f : 0f);
                    notifyDragEnd();
                } else if (!isMenuClosed() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    closeMenu();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        boolean fromEdge = isMenuClosed() && mDownX < 3 * mTouchSlop && dx > 0;
        boolean onOpenMenu = !isMenuClosed() && dx < 0;
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && (fromEdge || onOpenMenu)) {
            mDragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            for (DragStateListener listener : new ArrayList<>(mDragStateListeners)) {
                listener.onDragStart();
            }
        }
        return mDragging;
    }

    private boolean isOnRootView(MotionEvent ev) {
        View root = getRootChild();
        return root != null && ev.getX() >= root.getX();
    }

    private void moveTo(float progress, boolean animated) {
        if (mProgress == progress) {
            return;
        }
        if (animated) {
            for (DragStateListener listener : new ArrayList<>(mDragStateListeners)) {
                listener.onDragStart();
            }
        }
        setProgress(progress);
        if (animated) {
            notifyDragEnd();
        }
    }

    private void notifyDragEnd() {
        boolean opened = isMenuOpened();
        for (DragStateListener listener : new ArrayList<>(mDragStateListeners)) {
            listener.onDragEnd(opened);
        }
    }

    private void setProgress(float progress) {
        mProgress = progress;
        View root = getRootChild();
        if (root != null) {
            float scale = 1f - (1f - mRootViewScale) * progress;
            root.setPivotX(0f);
            root.setPivotY(root.getHeight() / 2f);
            root.setTranslationX(mDragDistance * progress);
            root.setScaleX(scale);
            root.setScaleY(scale);
        }
        for (DragListener listener : new ArrayList<>(mDragListeners)) {
            listener.onDrag(progress);
        }
    }

    private View getRootChild() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }
}
