/*
 * Shows a list of notification entries as rows inflated from a fixed layout. Each holder receives
 * the shared menu controller. setNotification swaps in a full new list and redraws, and binding
 * reads items by position from that list.
 */
package com.ralvevex.app2449.recycler.adapter.notification;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.account.MyNotificationModel;
import com.ralvevex.app2449.recycler.holder.notification.ProfileNotificationViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileNotificationAdapter extends RecyclerView.Adapter<ProfileNotificationViewHolder> {
    private final MenuController mMenuController;
    private List<MyNotificationModel> mNotifications = new ArrayList<>();

    public ProfileNotificationAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public ProfileNotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, and
        // attaching here would fail.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_notification, parent, false);
        return new ProfileNotificationViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(ProfileNotificationViewHolder holder, int position) {
        holder.bind(mNotifications.get(position));
    }

    @Override
    public int getItemCount() {
        return mNotifications.size();
    }

    /**
     * Clears the list and then copies the given items, so the adapter never holds the caller's
     * list object. Passing an empty list empties the screen, and a null list throws from addAll.
     */
    public void setNotification(List<MyNotificationModel> notifications) {
        mNotifications.clear();
        mNotifications.addAll(notifications);
        notifyDataSetChanged();
    }
}
