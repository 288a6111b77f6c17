/*
 * Sets up a screen's toolbar in one of three styles, using the brand color or gradient supplied by
 * a MenuController. Each style goes through initActionBar. That method installs the toolbar as the
 * activity's support action bar and then passes the toolbar to the controller's own setup. The
 * collapsing style also tints the toolbar's icons and text white.
 */
package com.ralvevex.app2449.util;

import android.graphics.Color;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class ToolbarInitializer {

    /**
     * Solid style: the toolbar and a separate status-bar view both take the brand color, with a
     * white title and a white back arrow.
     */
    public static void initBlueberryToolbarAndStatusBar(MenuController menuController, Toolbar toolbar,
                                                        View statusBar) {
        int brandColor = menuController.getBrandColor();
        toolbar.setBackgroundColor(brandColor);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        statusBar.setBackgroundColor(brandColor);

        initActionBar(menuController, toolbar);
    }

    public static void initCollapsingToolbar(MenuController menuController, CollapsingToolbarLayout toolbarLayout,
                                             Toolbar toolbar) {
        int brandColor = menuController.getBrandColor();

        // initActionBar runs first, so the colorizeToolbar call below sees whatever children that
        // setup has added to the toolbar.
        initActionBar(menuController, toolbar);

        // The layout's own collapsing title is turned off. The brand color fills the content scrim
        // when the layout is collapsed, and also fills the scrim behind the status bar.
        toolbarLayout.setTitleEnabled(false);
        toolbarLayout.setContentScrimColor(brandColor);
        toolbarLayout.setStatusBarScrimColor(menuController.getBrandColor());

        ToolbarColorizeHelper.colorizeToolbar(toolbar, Color.WHITE);
    }

    public static void initSubstanceToolbar(MenuController menuController, SubstanceToolbarLayout toolbarLayout,
                                            Toolbar toolbar) {
        initActionBar(menuController, toolbar);
        toolbarLayout.setBackgroundGradient(menuController.getBrandGradient());
    }

    public static void initActionBar(MenuController menuController, Toolbar toolbar) {
        // The toolbar becomes the activity's support action bar before the controller's
        // initActionBar is run on it.
        menuController.getActivity().setSupportActionBar(toolbar);
        menuController.initActionBar(toolbar);
    }

}
