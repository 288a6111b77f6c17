/*
 * Draws a row of profile category tabs and keeps track of which one is selected. Tabs are appended
 * by addCategory. Binding gives each holder its model, a flag telling whether it is the chosen
 * tab, and a click callback. A click on another tab moves the selection through
 * setSelectedPosition, which redraws the old and new tabs, and then reports the new index to the
 * listener. setCounter lowers the counter of one tab by category type and redraws only that tab.
 */
package com.ralvevex.app2449.recycler.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.profile.myprofile.OnProfileCategoryChangeListener;
import com.ralvevex.app2449.model.account.AppProfile;
import com.ralvevex.app2449.model.account.CategoryInformationModel;
import com.ralvevex.app2449.recycler.holder.profile.ProfileTabViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileTabAdapter extends RecyclerView.Adapter<ProfileTabViewHolder> {

    /**
     * Because this is 0 rather than a sentinel like -1, the first tab counts as selected before
     * any click.
     */
    private static final int NO_PICKED = 0;

    private final MenuController mMenuController;
    private final AppProfile mAppProfile;
    private int mLastChosenPosition = NO_PICKED;
    private final OnProfileCategoryChangeListener mOnCategoryChangedListener;

    private final List<CategoryInformationModel> mModelList = new ArrayList<>();

    public ProfileTabAdapter(MenuController menuController, AppProfile appProfile,
                             OnProfileCategoryChangeListener onCategoryChangeListener) {
        mMenuController = menuController;
        mAppProfile = appProfile;
        mOnCategoryChangedListener = onCategoryChangeListener;
    }

    @Override
    public ProfileTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getMainTemplate().getTabLayoutId(), parent, false);
        return new ProfileTabViewHolder(view, mMenuController, mAppProfile);
    }

    /**
     * Appends a tab with the given category type and no check for duplicates, then redraws the
     * whole row.
     */
    public void addCategory(int categoryTypeId) {
        CategoryInformationModel categoryType = new CategoryInformationModel(categoryTypeId);
        mModelList.add(categoryType);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ProfileTabViewHolder holder, int position) {
        holder.bind(mModelList.get(position),
                mLastChosenPosition == position,
                onCategoryClickRegister(position));
    }

    /**
     * The callback keeps the position it was bound with. A click on the tab that is already
     * selected does nothing, so the listener only hears about real changes.
     */
    private OnCategoryClickListener onCategoryClickRegister(final int position) {
        return () -> {
            if (mLastChosenPosition != position) {
                setSelectedPosition(position);
                mOnCategoryChangedListener.onCategoryChanged(position);
            }
        };
    }

    /**
     * notifyItemChanged only schedules a rebind, so updating the field after both calls is enough.
     * For example, with tab 0 selected, selecting 2 notifies rows 2 and 0 and stores 2, so row 2
     * rebinds as chosen and row 0 as not chosen. Called from outside, it does not fire the
     * listener.
     */
    public void setSelectedPosition(int position) {
        notifyItemChanged(position);
        notifyItemChanged(mLastChosenPosition);
        mLastChosenPosition = position;
    }

    /**
     * Only the first tab whose type matches is changed. If no tab matches, nothing happens.
     */
    public void setCounter(int categoryType) {
        for (CategoryInformationModel tab : mModelList) {
            if (tab.getCategoryType() == categoryType) {
                tab.setCounter(tab.getCounter() - 1);
                notifyItemChanged(mModelList.indexOf(tab));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    public interface OnCategoryClickListener {
        void onCategoryClicked();
    }

}
