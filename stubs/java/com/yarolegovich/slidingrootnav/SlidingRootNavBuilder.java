// Stand-in for sliding-root-nav's SlidingRootNavBuilder (com.yarolegovich:sliding-root-nav),
// written for this project: the library is not served here.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * inject() puts the activity's content view into a {@link SlidingRootNavLayout} above the menu
 * view, as the library does.
 */
public class SlidingRootNavBuilder {

    private final Activity mActivity;
    private View mMenuView;
    private int mMenuLayoutRes;
    private Toolbar mToolbar;
    private boolean mMenuOpened;
    private boolean mMenuLocked;
    private Bundle mSavedState;
    private float mDragDistance;
    private float mRootViewScale = 0.65f;
    private final List<DragListener> mDragListeners = new ArrayList<>();
    private final List<DragStateListener> mDragStateListeners = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        mActivity = activity;
        mDragDistance = 180 * activity.getResources().getDisplayMetrics().density;
    }

    public SlidingRootNavBuilder withMenuView(View menuView) {
        mMenuView = menuView;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        mMenuLayoutRes = layoutRes;
        return this;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        mToolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        mMenuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withMenuLocked(boolean locked) {
        mMenuLocked = locked;
        return this;
    }

    /** With a saved state the menu keeps the state it is restored to, not withMenuOpened. */
    public SlidingRootNavBuilder withSavedState(Bundle savedState) {
        mSavedState = savedState;
        return this;
    }

    public SlidingRootNavBuilder withDragDistance(int dp) {
        mDragDistance = dp * mActivity.getResources().getDisplayMetrics().density;
        return this;
    }

    public SlidingRootNavBuilder withDragDistancePx(int px) {
        mDragDistance = px;
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        mRootViewScale = scale;
        return this;
    }

    public SlidingRootNavBuilder addDragListener(DragListener listener) {
        mDragListeners.add(listener);
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        mDragStateListeners.add(listener);
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        View oldRoot = contentView.getChildAt(0);
        contentView.removeAllViews();

        SlidingRootNavLayout newRoot = new SlidingRootNavLayout(mActivity, mDragDistance, mRootViewScale);
        View menu = mMenuView != null ? mMenuView
                : LayoutInflater.from(mActivity).inflate(mMenuLayoutRes, newRoot, false);
        newRoot.addView(menu);
        newRoot.addView(oldRoot);
        contentView.addView(newRoot);

        for (DragListener listener : mDragListeners) {
            newRoot.addDragListener(listener);
        }
        for (DragStateListener listener : mDragStateListeners) {
            newRoot.addDragStateListener(listener);
        }
        if (mToolbar != null) {
            // Only a navigation click listener is set here, where the library attaches an
            // ActionBarDrawerToggle that also draws and animates the toolbar's menu icon.
            mToolbar.setNavigationOnClickListener(view -> {
                if (newRoot.isMenuClosed()) {
                    newRoot.openMenu();
                } else {
                    newRoot.closeMenu();
                }
            });
        }
        newRoot.setMenuLocked(mMenuLocked);
        // The saved bundle is only tested for null and nothing is read from it, so the open or
        // closed state is not restored here as it is in the library.
        if (mSavedState == null && mMenuOpened) {
            newRoot.openMenu(false);
        }
        return newRoot;
    }
}
