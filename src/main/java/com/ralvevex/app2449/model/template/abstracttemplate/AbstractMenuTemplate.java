/*
 * Gives the drawer menu its look per visual family. Icon getters default to "no icon", layout
 * defaults to a vertical linear list without decorations, and only the adapter must be supplied by
 * every subclass. TemplateFactory.createMenuTemplate chooses the subclass from the MenuType.
 */
package com.ralvevex.app2449.model.template.abstracttemplate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app2449.model.DrawerItem;
import com.ralvevex.app2449.recycler.adapter.drawer.BaseDrawerAdapter;

import java.util.Collections;
import java.util.List;

public abstract class AbstractMenuTemplate {

    /**
     * Returns 0 unless overridden, so callers that treat the value as a resource id receive 0 from
     * the base class.
     */
    public int drawerIconId() {
        return 0;
    }

    /**
     * The per-entry icon getters return a boxed Integer that is null unless overridden. Callers
     * must check for null before unboxing, or they get a NullPointerException.
     */
    public Integer drawerChatIcon() {
        return null;
    }

    public Integer drawerFeedIcon() {
        return null;
    }

    public Integer drawerBookingIcon() {
        return null;
    }

    public Integer drawerGalleryIcon() {
        return null;
    }

    public Integer drawerMyProfileIcon() {
        return null;
    }

    public Integer drawerMySettingsIcon() {
        return null;
    }

    public Integer drawerShopIcon() {
        return null;
    }

    public Integer drawerEventIcon() {
        return null;
    }

    public Integer drawerTourIcon() {
        return null;
    }

    public Integer drawerAddonIcon() {
        return null;
    }

    public Integer drawerAboutIcon() {
        return null;
    }

    /**
     * Default drawer layout is a LinearLayoutManager, which lays items out vertically. A subclass
     * may override this, for example to show a grid.
     */
    public RecyclerView.LayoutManager getDrawerLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Returns an immutable empty list by default. Callers may iterate it but not add to it.
     */
    public List<RecyclerView.ItemDecoration> getItemDecorations(Context context) {
        return Collections.emptyList();
    }

    /**
     * The only abstract member: each family builds its adapter from the drawer entries plus the
     * names of additional services.
     */
    public abstract BaseDrawerAdapter getDrawerAdapter(List<DrawerItem> drawerItems, List<String> additionServicesNames);
}
