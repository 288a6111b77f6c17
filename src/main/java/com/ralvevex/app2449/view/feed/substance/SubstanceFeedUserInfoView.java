/*
 * Substance-styled user-info header for feed items. It names its layout and popup menu resource
 * and always keeps the three-dots button visible. It also tells the base view which menu items to
 * show, depending on isMyFeed().
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedUserInfoView;

import java.util.ArrayList;
import java.util.List;

public class SubstanceFeedUserInfoView extends BaseFeedUserInfoView {

    public SubstanceFeedUserInfoView(Context context) {
        super(context);
    }

    public SubstanceFeedUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isThreeDotsVisible() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_user_info_substance_layout;
    }

    @Override
    protected int menuResource() {
        return R.menu.menu_item_feed_substance;
    }

    @Override
    protected List<Pair<Integer, Boolean>> menuItemsVisibility() {
        // Read once into a final local so the anonymous list initializer below can capture it.
        final boolean isMyFeed = isMyFeed();
        // Double-brace initialization builds a new anonymous ArrayList subclass on each call. Each
        // pair holds a menu item id and whether to show it.
        return new ArrayList<Pair<Integer, Boolean>>() {{
            // Report shows only when isMyFeed is false, and edit and delete only when it is true,
            // so the two groups are never visible together.
            add(new Pair<>(R.id.menu_item_report, !isMyFeed));
            add(new Pair<>(R.id.menu_item_edit, isMyFeed));
            add(new Pair<>(R.id.menu_item_delete, isMyFeed));
        }};
    }
}
