/*
 * Drawer row holder that shows the item's icon and title. It shows a counter badge through
 * ShowNotificationBadgeHelper in the first brand color with white text. A tap on the container
 * runs the item's click action.
 */
package com.ralvevex.app2449.recycler.holder.drawer;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.DrawerItem;
import com.ralvevex.app2449.view.NotificationBadgeView;

import java.util.List;

public class SubstanceDrawerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon)
    ImageView mIcon;

    @BindView(R.id.item_text)
    TextView mItem;

    @BindView(R.id.notification_badge_view)
    NotificationBadgeView mNotificationBadgeView;

    private DrawerItem mDrawerItem;
    /**
     * Color strings in a form Color.parseColor accepts, such as "#RRGGBB"; only the first entry is
     * read.
     */
    private final List<String> mBrandColors;

    public SubstanceDrawerViewHolder(View itemView, List<String> brandColors) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mBrandColors = brandColors;
    }

    public void bind(DrawerItem drawerItem) {
        mDrawerItem = drawerItem;
        mIcon.setImageResource(drawerItem.iconId());
        mItem.setText(drawerItem.title());

        // Parsed on every bind, even when no badge will show. An empty list throws
        // IndexOutOfBoundsException, and an unparseable string throws IllegalArgumentException.
        int badgeColor = Color.parseColor(mBrandColors.get(0));
        ShowNotificationBadgeHelper.showNotificationBadgeIfNeed(drawerItem, badgeColor, Color.WHITE, mNotificationBadgeView);
    }

    @OnClick(R.id.container)
    void onItemClicked() {
        // Uses the item from the most recent bind, so a recycled holder acts for its current row.
        mDrawerItem.onClickListener().run();
    }
}
