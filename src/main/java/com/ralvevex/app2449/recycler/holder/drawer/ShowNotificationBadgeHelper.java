/*
 * Badge logic shared by both drawer holders: shows the badge with the count and the given colors
 * when the item qualifies, and hides it otherwise.
 */
package com.ralvevex.app2449.recycler.holder.drawer;

import android.view.View;

import com.ralvevex.app2449.model.DrawerItem;
import com.ralvevex.app2449.view.NotificationBadgeView;

class ShowNotificationBadgeHelper {

    static void showNotificationBadgeIfNeed(DrawerItem drawerItem, int badgeColor, int textColor, NotificationBadgeView notificationBadgeView) {
        int notificationCount = drawerItem.counter();
        // only drawer items of type 5 show a badge
        if (drawerItem.type() == 5 && notificationCount > 0) {
            notificationBadgeView.setVisibility(View.VISIBLE);
            notificationBadgeView.setNotificationCount(notificationCount);
            notificationBadgeView.setBadgeColor(badgeColor);
            notificationBadgeView.setTextColor(textColor);
        } else {
            // GONE rather than INVISIBLE, so a recycled row that showed a badge for an earlier
            // item drops it and the badge takes no layout space.
            notificationBadgeView.setVisibility(View.GONE);
        }
    }
}
