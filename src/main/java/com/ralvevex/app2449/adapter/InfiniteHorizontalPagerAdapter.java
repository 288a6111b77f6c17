/*
 * Pages views that an InfiniteViewFactory builds on demand. The pager's position goes straight to
 * the factory, and the view is removed again when the pager drops it.
 */
package com.ralvevex.app2449.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfiniteHorizontalPagerAdapter extends PagerAdapter {
    private static final int START_INDEX = 0;
    private static final int INF = Integer.MAX_VALUE / 2;

    private final InfiniteViewFactory mFactory;
    private final int mLimit;

    public InfiniteHorizontalPagerAdapter(InfiniteViewFactory factory, int limit) {
        mFactory = factory;
        // A limit of 0 stands for an endless strip: count becomes Integer.MAX_VALUE / 2, which is
        // 1073741823 pages.
        mLimit = limit == 0 ? INF : limit;
    }

    @Override
    public int getCount() {
        return mLimit;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // START_INDEX is 0, so the logical position equals the pager position, for example 7 stays
        // 7.
        int logicalPosition = position - START_INDEX;
        View view = mFactory.makeView(logicalPosition);
        viewGroup.addView(view, START_INDEX);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
