/*
 * Keeps fragments and their tab titles in two lists that addFragment and clear always change
 * together, so index n gives both page n and its title. Every change notifies the pager, and
 * getItemPosition then makes it drop its current pages and ask getItem again. As a
 * FragmentStatePagerAdapter it saves the state of pages it removes.
 */
package com.ralvevex.app2449.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages titled fragments; clear and add again to replace all pages.
 */
public class TabsViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public TabsViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        // Each add triggers its own rebuild, so adding three tabs rebuilds three times.
        notifyDataSetChanged();
    }

    public void clear() {
        mFragments.clear();
        mTitles.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles grow in step with fragments, so any position below getCount has a title.
        return mTitles.get(position);
    }

    /**
     * Pages are rebuilt after clear, so no old page keeps its place.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
