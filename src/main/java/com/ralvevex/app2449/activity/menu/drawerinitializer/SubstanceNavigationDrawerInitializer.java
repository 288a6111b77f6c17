/*
 * Builds a full-width drawer for the Substance layout. It paints the drawer with the brand
 * gradient, scales the fragment container as the drawer slides and inflates the drawer content
 * with a user profile header. The navigation list is filled from the configured items except
 * settings and profile, which get their own views. It wires the log-out and settings controls and
 * returns a SubstanceNavigationDrawerState already refreshed for the current account. The activity
 * must implement MenuController and the layouts must contain every looked-up id.
 */
package com.ralvevex.app2449.activity.menu.drawerinitializer;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.LoggedUserSessionHelper;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.DrawerItem;
import com.ralvevex.app2449.model.settings.NavigationItem;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app2449.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app2449.util.MeasureUtils;
import com.ralvevex.app2449.util.SoftKeyboardUtils;
import com.ralvevex.app2449.view.substance.SubstanceDrawerUserProfileView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SubstanceNavigationDrawerInitializer {

    public static BaseNavigationDrawerState init(Activity activity, DrawerLayout drawerLayout,
                                                 LinearLayout drawerContainer, View fragmentContainer) {
        return init(activity, (MenuController) activity, drawerLayout, drawerContainer, fragmentContainer);
    }

    private static BaseNavigationDrawerState init(Activity activity, MenuController menuController, DrawerLayout drawerLayout,
                                                  LinearLayout drawerContainer, View fragmentContainer) {
        Timber.d("init");
        int[] brandGradient = menuController.getBrandGradient().getColors();
        // TOP_BOTTOM spreads the brand gradient's colors from the drawer's top edge to its bottom.
        drawerContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, brandGradient));

        DrawerLayout.LayoutParams drawerParams = (DrawerLayout.LayoutParams) drawerContainer.getLayoutParams();
        // DrawerLayout subtracts a 64dp minimum margin from a drawer's width. Together with
        // MATCH_PARENT, the -64dp start margin cancels that margin so the drawer spans the whole
        // screen.
        drawerParams.width = DrawerLayout.LayoutParams.MATCH_PARENT;
        drawerParams.setMarginStart(-MeasureUtils.dp2px(drawerContainer.getResources(), 64.0F));
        drawerContainer.setLayoutParams(drawerParams);

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // scale the fragment container with the drawer slide
                float scale = 1.0F + 0.029999971F * slideOffset;
                // slideOffset runs from 0 when closed to 1 when open, so the scale grows from 1.0
                // to about 1.03; half open gives 1 + 0.03 × 0.5 = about 1.015.
                fragmentContainer.setScaleX(scale);
                fragmentContainer.setScaleY(scale);
                // Called on every slide step, so the keyboard is hidden as soon as the drawer
                // starts to move.
                SoftKeyboardUtils.hideKeyboard(activity);
            }
        });

        // With attachToRoot true, the content is added to drawerContainer and the container itself
        // is returned. Lookups on drawerView and on drawerContainer therefore search the same
        // tree.
        View drawerView = LayoutInflater.from(activity).inflate(R.layout.content_navigation_drawer_substance, drawerContainer, true);
        SubstanceDrawerUserProfileView userProfileView = (SubstanceDrawerUserProfileView) drawerView.findViewById(R.id.user_profile);
        userProfileView.setMenuController(menuController);
        userProfileView.setOnClickListener(view -> {
            // Type 2 is the profile item; if none is configured, taps on the header do nothing.
            Integer profileId = menuController.menuConfigStorage().findNavigationItemId(2);
            if (profileId != null) {
                menuController.getNavigationController().getDrawerRunnables(2, profileId, true).run();
            }
        });

        View logOutButton = drawerContainer.findViewById(R.id.log_out_button);
        logOutButton.setOnClickListener(view -> LoggedUserSessionHelper.logOutUser(menuController.getAccountManager()));

        RecyclerView navigationRecycler = (RecyclerView) drawerView.findViewById(R.id.navigation_recycler);
        navigationRecycler.setHasFixedSize(true);
        // Unlike the Blueberry drawer, this uses a plain vertical list instead of a template
        // layout manager and adds no item decorations.
        navigationRecycler.setLayoutManager(new LinearLayoutManager(activity));

        List<DrawerItem> navigationItems = new ArrayList<>();
        List<NavigationItem> items =  menuController.menuConfigStorage().navigationItems();
        final AbstractMenuTemplate menuTemplate = menuController.getMenuTemplate();
        // Indexed by NavigationItem.type(), as in the Blueberry drawer: type 0 maps to the feed
        // icon and 10 to the addon icon. Any type outside 0 to 10 throws while the list is built.
        final Integer[] headerItemsResIds = new Integer[]{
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
        // Kept entries preserve config order. Each gets the same unread counter and a click action
        // created now with drawerShown true.
        for (NavigationItem item : items) {
            // settings (6) and profile (2) are reached through their own views
            if (item.type() != 6 && item.type() != 2) {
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
        BaseDrawerAdapter drawerAdapter = menuTemplate.getDrawerAdapter(navigationItems, menuController.getBrandColors());
        navigationRecycler.setAdapter(drawerAdapter);

        ImageView closeDrawerView = (ImageView) drawerContainer.findViewById(R.id.drawer_hide_icon);
        // Closes through the DrawerLayout's START drawer.
        closeDrawerView.setOnClickListener(view -> drawerLayout.closeDrawer(Gravity.START));

        FrameLayout settingsButton = (FrameLayout) activity.findViewById(R.id.settings_button);
        // A null id means no settings item is configured, so the button is hidden and never gets a
        // listener.
        final Integer navigationItemId = menuController.menuConfigStorage().findNavigationItemId(6);
        if (navigationItemId == null) {
            settingsButton.setVisibility(View.GONE);
        }
        else {
            settingsButton.setOnClickListener(view -> {
                Timber.d("onSettingsClick");
                menuController.getNavigationController().getDrawerRunnables(6, navigationItemId, true).run();
            });
        }

        FrameLayout logOut = (FrameLayout) activity.findViewById(R.id.log_out_button);
        // The drawer closes first, then log-out runs and the home page opens, in that order.
        logOut.setOnClickListener(view -> {
            Timber.d("onLogoutClick");
            drawerLayout.closeDrawer(Gravity.START);
            menuController.getNavigationController().goLogOut();
            menuController.getNavigationController().goHomePage();
        });

        // The profile header and the log-out button found inside the drawer are passed so
        // refreshUserProfile can fill the header and show or hide log-out.
        BaseNavigationDrawerState navigationDrawerState = new SubstanceNavigationDrawerState(drawerAdapter, userProfileView, logOutButton, menuController);
        navigationDrawerState.refreshUserProfile();

        return navigationDrawerState;
    }
}
