/*
 * Shows a list of app data entries in a RecyclerView. addAll swaps in a new list, each row's
 * layout comes from the menu controller's current main template, and every view holder gets the
 * same section-click listener so phone, email and location taps reach the owner.
 */
package com.ralvevex.app2449.recycler.adapter.about;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.about.appdata.AppDataModel;
import com.ralvevex.app2449.recycler.holder.about.AboutDataViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AboutDataAdapter extends RecyclerView.Adapter<AboutDataViewHolder> {

    private final List<AppDataModel> mAppDataModels = new ArrayList<>();

    private final MenuController mMenuController;
    /**
     * Shared by every holder this adapter creates; the adapter itself never calls it.
     */
    private final OnSectionItemClickedListener mOnSectionItemClickedListener;

    public AboutDataAdapter(MenuController menuController, OnSectionItemClickedListener onSectionItemClickedListener) {
        mMenuController = menuController;
        mOnSectionItemClickedListener = onSectionItemClickedListener;
    }

    /**
     * Copies the items into the adapter's own list, replacing the previous ones, so later edits to
     * the argument are not shown; an empty list clears the rows.
     */
    public void addAll(List<AppDataModel> appDataModels) {
        mAppDataModels.clear();
        mAppDataModels.addAll(appDataModels);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public AboutDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The template is asked on every holder creation, so the layout follows whichever template
        // is current when new rows are inflated.
        View v = LayoutInflater.from(parent.getContext()).inflate(mMenuController.getMainTemplate().getAppDataLayoutId(), parent, false);
        return new AboutDataViewHolder(v, mOnSectionItemClickedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AboutDataViewHolder holder, int position) {
        holder.bind(mAppDataModels.get(position));
    }

    @Override
    public int getItemCount() {
        return mAppDataModels.size();
    }

    /**
     * Implemented by the owner and handed to each AboutDataViewHolder.
     */
    public interface OnSectionItemClickedListener {
        void onPhoneClicked();
        void onEmailClicked();
        void onLocationClicked();
    }
}
