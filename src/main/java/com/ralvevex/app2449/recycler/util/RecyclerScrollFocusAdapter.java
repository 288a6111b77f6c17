/*
 * Tracks which list item sits in a band around the vertical middle of a RecyclerView and reports
 * changes to one listener. On each scroll event it scans the visible items from top to bottom, and
 * the first item whose centre lies inside the band becomes the focused position. The previous item
 * is reported lost before the new one is reported reached. The band and the layout manager are
 * captured on the first scroll, which needs a LinearLayoutManager.
 */
package com.ralvevex.app2449.recycler.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import timber.log.Timber;

public class RecyclerScrollFocusAdapter extends RecyclerView.OnScrollListener {

    public interface OnFocusScrollListener {
        void onFocusReached(int position);
        void onFocusLost(int position);
    }

    private volatile boolean mIsInitialized = false;

    /**
     * -1 means nothing has been focused yet, and getFocusedPosition returns it unchanged.
     */
    private volatile int mCurrentFocusedPosition = -1;
    private double mCenterAreaFrom;
    private double mCenterAreaTo;
    private LinearLayoutManager mManager;

    private OnFocusScrollListener mOnFocusScrollListener;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Example: a list 1000 px tall gives offset 500 and barAreaOffset 200, so the band runs
        // from 300 to 700 px with both ends excluded. The height is read only once, so a later
        // resize keeps the first band.
        if (!mIsInitialized) {
            int offset = recyclerView.getHeight() / 2;
            double barAreaOffset = offset * 0.4;
            mCenterAreaFrom = offset - barAreaOffset;
            mCenterAreaTo = offset + barAreaOffset;
            mManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            mIsInitialized = true;
        }

        int startPos = mManager.findFirstVisibleItemPosition();
        int endPos = mManager.findLastVisibleItemPosition();
        if (startPos == -1 || endPos == -1) {
            return;
        }
        for (int i = startPos; i <= endPos; i++) {
            View view = mManager.findViewByPosition(i);
            int y = view.getTop() + view.getHeight() / 2;
            if (mCenterAreaFrom < y && y < mCenterAreaTo) {
                if (mCurrentFocusedPosition != i) {
                    if (mCurrentFocusedPosition != -1) {
                        notifyOnFocusLost(mCurrentFocusedPosition);
                    }
                    mCurrentFocusedPosition = i;
                    notifyOnFocusReached(i);

                }
                // If no visible item is in the band, focus stays where it was, so no lost event
                // fires for an item that scrolls out of view.
                break;
            }
        }
    }

    public int getFocusedPosition() {
        return mCurrentFocusedPosition;
    }

    private void notifyOnFocusReached(int position) {
        Timber.d("notifyOnFocusReached, position " + position);
        if (mOnFocusScrollListener != null) {
            mOnFocusScrollListener.onFocusReached(position);
        }
    }

    private void notifyOnFocusLost(int position) {
        Timber.d("notifyOnFocusLost, position " + position);
        if (mOnFocusScrollListener != null) {
            mOnFocusScrollListener.onFocusLost(position);
        }
    }

    public OnFocusScrollListener getOnFocusScrollListener() {
        return mOnFocusScrollListener;
    }

    public void setOnFocusScrollListener(OnFocusScrollListener onFocusScrollListener) {
        this.mOnFocusScrollListener = onFocusScrollListener;
    }
}
