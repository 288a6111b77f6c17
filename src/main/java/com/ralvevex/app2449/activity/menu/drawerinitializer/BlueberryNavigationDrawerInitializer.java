/*
 * Builds the navigation menu for a layout where a SlidingRootNav holds the menu and the
 * DrawerLayout's start drawer stays locked closed. It fills a RecyclerView from the configured
 * navigation items, mapping each item type to an icon. It then wires the close, settings and
 * log-out controls and returns a BlueberryNavigationDrawerState already refreshed for the current
 * account. The activity must implement MenuController and its layout must contain every looked-up
 * id, because the casts and findViewById results are used unchecked.
 */
package com.ralvevex.app2449.activity.menu.drawerinitializer;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.DrawerItem;
import com.ralvevex.app2449.model.settings.NavigationItem;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app2449.recycler.adapter.drawer.BaseDrawerAdapter;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BlueberryNavigationDrawerInitializer {

    public static BaseNavigationDrawerState init(Activity activity, DrawerLayout drawerLayout, SlidingRootNav slidingRootNav) {
        // The cast throws ClassCastException if the activity does not implement MenuController.
        return initNavigationDrawer(activity, (MenuController) activity, drawerLayout, slidingRootNav);
    }

    private static BaseNavigationDrawerState initNavigationDrawer(Activity activity, MenuController menuController, DrawerLayout drawerLayout, SlidingRootNav slidingRootNav) {
        Timber.d("initNavigationDrawer");
        final AbstractMenuTemplate menuTemplate = menuController.getMenuTemplate();

        // Only the START drawer is locked so it cannot be swiped open; the visible menu lives in
        // the SlidingRootNav instead.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);

        RecyclerView navigationRecycler = (RecyclerView) activity.findViewById(R.id.navigation_recycler);
        navigationRecycler.setHasFixedSize(true);

        // The template supplies the layout manager and decorations, so the list arrangement
        // depends on the template.
        RecyclerView.LayoutManager layoutManager = menuTemplate.getDrawerLayoutManager(activity);
        navigationRecycler.setLayoutManager(layoutManager);
        navigationRecycler.setVerticalScrollbarPosition(getScrollBarPosition(activity));

        for (RecyclerView.ItemDecoration decor : menuTemplate.getItemDecorations(activity)) {
            navigationRecycler.addItemDecoration(decor);
        }

        // Indexed by NavigationItem.type(): type 0 takes the feed icon, 5 the chat icon and 10 the
        // addon icon. A type outside 0 to 10 throws ArrayIndexOutOfBoundsException while the list
        // is built.
        Integer[] headerItemsResIds = new Integer[]{
                menuTemplate.drawerFeedIcon(),
                menuTemplate.drawerShopIcon(),
                menuTemplate.drawerMyProfileIcon(),
                menuTemplate.drawerAboutIcon(),
                menuTemplate.drawerGalleryIcon(),
                menuTemplate.drawerChatIcon(),
                menuTemplate.drawerMySettingsIcon(),
                menuTemplate.drawerBookingIcon(),
                menuTemplate.drawerEventIcon(),
                menuTemplate.drawerTourIcon(),
                menuTemplate.drawerAddonIcon()
        };

        List<DrawerItem> navigationItems = new ArrayList<>();
        // Entries keep config order. Each entry gets the same unread counter, read once per item,
        // and a click action created now with drawerShown true.
        for (NavigationItem item : menuController.menuConfigStorage().navigationItems()) {
            // type 6 (settings) has its own container below the list
            if (item.type() != 6) {
                navigationItems.add(new DrawerItem(
                        headerItemsResIds[item.type()],
                        item.name(),
                        item.type(),
                        item.itemId(),
                        menuController.getUnreadMessagesConfig().getUnreadCounter(),
                        menuController.getNavigationController().getDrawerRunnables(item.type(), item.itemId(), true)
                ));
            }
        }
        // The template also supplies the adapter, so row appearance varies by template while the
        // item data stays the same.
        BaseDrawerAdapter drawerAdapter = menuTemplate.getDrawerAdapter(navigationItems, menuController.getBrandColors());
        navigationRecycler.setAdapter(drawerAdapter);

        ImageView closeDrawerView = (ImageView) activity.findViewById(R.id.drawer_hide_icon);
        // Closes the sliding menu, not the DrawerLayout, which is locked.
        closeDrawerView.setOnClickListener(view -> slidingRootNav.closeMenu());

        LinearLayout settingsContainer = (LinearLayout) activity.findViewById(R.id.settings_container);
        // A null id means no settings item is configured, so the container is hidden and never
        // gets a click listener.
        final Integer navigationItemId = menuController.menuConfigStorage().findNavigationItemId(6);
        if (navigationItemId == null) {
            settingsContainer.setVisibility(View.GONE);
        }
        else {
            settingsContainer.setOnClickListener(view -> {
                Timber.d("onSettingsClick");
                // The action is fetched at click time, using the id captured when the drawer was
                // built.
                menuController.getNavigationController().getDrawerRunnables(6, navigationItemId, true).run();
            });
        }

        LinearLayout logOutContainer = (LinearLayout) activity.findViewById(R.id.logout_container);
        // The menu closes first, then log-out runs and the home page opens, in that order. The
        // click does not check for an account; it relies on the container being hidden when none
        // exists.
        logOutContainer.setOnClickListener(view -> {
            Timber.d("onLogoutClick");
            slidingRootNav.closeMenu();
            menuController.getNavigationController().goLogOut();
            menuController.getNavigationController().goHomePage();
        });

        BaseNavigationDrawerState navigationDrawerState = new BlueberryNavigationDrawerState(drawerAdapter, logOutContainer, menuController);
        // Refreshing right away sets the log-out container's visibility for the current account.
        navigationDrawerState.refreshUserProfile();

        return navigationDrawerState;
    }

    /**
     * Right-to-left layouts get the scrollbar on the right; every other layout direction gets it
     * on the left.
     */
    private static int getScrollBarPosition(Activity activity) {
        return (activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
                ? View.SCROLLBAR_POSITION_RIGHT
                : View.SCROLLBAR_POSITION_LEFT;
    }
}
