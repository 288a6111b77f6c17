/*
 * Builds the blueberry side-menu adapter, passing it the drawer items and a colour parsed from the
 * first entry of the supplied colour list.
 */
package com.ralvevex.app2449.model.template.blueberry;

import com.ralvevex.app2449.model.DrawerItem;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app2449.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app2449.recycler.adapter.drawer.BlueberryDrawerAdapter;
import com.ralvevex.app2449.util.ColorHelper;

import java.util.List;

public class BlueberryMenuTemplate extends AbstractMenuTemplate {

    @Override
    public BaseDrawerAdapter getDrawerAdapter(List<DrawerItem> drawerItems, List<String> colors) {
        // The colour list must hold at least one entry, since get(0) throws on an empty list. Any
        // later entries are ignored here.
        return new BlueberryDrawerAdapter(drawerItems, ColorHelper.parseColor(colors.get(0)));
    }
}
