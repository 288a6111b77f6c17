/*
 * Drawer row holder that shows the item's title. It lets ShowNotificationBadgeHelper decide
 * whether to show a counter badge in the brand color with white text. A tap on the row container
 * runs the item's own click action.
 */
package com.ralvevex.app2449.recycler.holder.drawer;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.DrawerItem;
import com.ralvevex.app2449.view.NotificationBadgeView;

public class BlueberryDrawerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_text)
    TextView mItem;

    @BindView(R.id.notification_badge_view)
    NotificationBadgeView mNotificationBadgeView;

    private DrawerItem mDrawerItem;
    /**
     * Badge color passed in once at construction and reused for every item this holder binds.
     */
    private int mBrandColor;

    public BlueberryDrawerViewHolder(View itemView, int brandColor) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mBrandColor = brandColor;
    }

    public void bind(DrawerItem drawerItem) {
        mDrawerItem = drawerItem;
        mItem.setText(drawerItem.title());

        ShowNotificationBadgeHelper.showNotificationBadgeIfNeed(drawerItem, mBrandColor, Color.WHITE, mNotificationBadgeView);
    }

    @OnClick(R.id.container)
    void onItemClicked() {
        // Runs the action of whichever item was bound last, so a recycled holder follows its
        // current row.
        mDrawerItem.onClickListener().run();
    }
}
