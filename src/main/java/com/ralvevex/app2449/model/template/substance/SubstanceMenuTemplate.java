/*
 * Provides the Substance look for the navigation drawer: an adapter factory and one drawable
 * resource id for each drawer section. Each icon method returns a fixed resource id and never
 * null, so callers working through AbstractMenuTemplate can use the result directly.
 */
package com.ralvevex.app2449.model.template.substance;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.DrawerItem;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app2449.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app2449.recycler.adapter.drawer.SubstanceDrawerAdapter;

import java.util.List;

public class SubstanceMenuTemplate extends AbstractMenuTemplate{

    @Override
    public BaseDrawerAdapter getDrawerAdapter(List<DrawerItem> items, List<String> enabledItemNames) {
        // Both lists go to the adapter as given; no filtering or copying happens here.
        return new SubstanceDrawerAdapter(items, enabledItemNames);
    }

    @Override
    public Integer drawerFeedIcon() {
        return R.drawable.ic_substance_drawer_feed;
    }

    @Override
    public Integer drawerShopIcon() {
        return R.drawable.ic_substance_drawer_shop;
    }

    @Override
    public Integer drawerGalleryIcon() {
        return R.drawable.ic_substance_drawer_gallery;
    }

    @Override
    public Integer drawerChatIcon() {
        return R.drawable.ic_substance_drawer_chat;
    }

    @Override
    public Integer drawerAboutIcon() {
        return R.drawable.ic_substance_drawer_about;
    }

    @Override
    public Integer drawerBookingIcon() {
        return R.drawable.ic_substance_drawer_booking;
    }

    @Override
    public Integer drawerAddonIcon() {
        return R.drawable.ic_substance_drawer_addons;
    }

    @Override
    public Integer drawerEventIcon() {
        // The event icon resource is named in the plural, like the addons icon above, unlike the
        // other section icons.
        return R.drawable.ic_substance_drawer_events;
    }

}
