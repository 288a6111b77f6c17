/*
 * Shows social link entries in a RecyclerView. addAll copies a new list in and redraws everything;
 * rows always use one fixed layout, while the menu controller is passed to each view holder rather
 * than used for inflation.
 */
package com.ralvevex.app2449.recycler.adapter.about;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.about.SocialModel;
import com.ralvevex.app2449.recycler.holder.about.ItemSocialLinkViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SocialLinkRecyclerAdapter extends RecyclerView.Adapter<ItemSocialLinkViewHolder> {

    private List<SocialModel> mSocialModels = new ArrayList<>();
    private MenuController mMenuController;

    public SocialLinkRecyclerAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    /**
     * Clears and refills the internal list, so the caller's list is copied, not kept, and an empty
     * argument leaves no rows.
     */
    public void addAll(List<SocialModel> socialModels) {
        mSocialModels.clear();
        mSocialModels.addAll(socialModels);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemSocialLinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is fixed here; the controller is handed to the holder instead.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_link, parent, false);
        return new ItemSocialLinkViewHolder(v, mMenuController);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemSocialLinkViewHolder holder, int position) {
        holder.bind(mSocialModels.get(position));
    }

    @Override
    public int getItemCount() {
        return mSocialModels.size();
    }
}
