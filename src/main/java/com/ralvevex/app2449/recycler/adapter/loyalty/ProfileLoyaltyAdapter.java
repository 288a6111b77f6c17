/*
 * Shows a list of loyalty entries as rows, each inflated from a fixed layout. Every holder
 * receives the shared menu controller. The caller replaces the whole list through setLoyalty, and
 * the list then redraws.
 */
package com.ralvevex.app2449.recycler.adapter.loyalty;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.account.MyLoyaltyModel;
import com.ralvevex.app2449.recycler.holder.loyalty.ProfileLoyaltyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileLoyaltyAdapter extends RecyclerView.Adapter<ProfileLoyaltyViewHolder> {
    private final MenuController mMenuController;
    private List<MyLoyaltyModel> mLoyalties = new ArrayList<>();

    public ProfileLoyaltyAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public ProfileLoyaltyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_loyalty, parent, false);
        return new ProfileLoyaltyViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(ProfileLoyaltyViewHolder holder, int position) {
        holder.bind(mLoyalties.get(position));
    }

    @Override
    public int getItemCount() {
        return mLoyalties.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until this is called again. An empty list leaves zero rows, and a null list makes
     * addAll throw.
     */
    public void setLoyalty(List<MyLoyaltyModel> loyalties) {
        mLoyalties.clear();
        mLoyalties.addAll(loyalties);
        // Item positions are not tracked individually, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
