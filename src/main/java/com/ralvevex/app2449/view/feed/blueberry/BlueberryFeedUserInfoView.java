/*
 * Blueberry variant of the feed user-info header. It supplies a layout and menu resource, and both
 * the three-dots control and the report item depend on whether the feed belongs to the current
 * user.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.feed.BaseFeedUserInfoView;

import java.util.ArrayList;
import java.util.List;

public class BlueberryFeedUserInfoView extends BaseFeedUserInfoView {

    public BlueberryFeedUserInfoView(Context context) {
        super(context);
    }

    public BlueberryFeedUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_user_info_blueberry_layout;
    }

    @Override
    protected int menuResource() {
        return R.menu.menu_item_feed_blueberry;
    }

    @Override
    protected boolean isThreeDotsVisible() {
        // Hidden on the user's own feed. For example, isMyFeed() true gives false, so no
        // three-dots control appears.
        return !isMyFeed();
    }

    @Override
    protected List<Pair<Integer, Boolean>> menuItemsVisibility() {
        // Double-brace initialization: an anonymous ArrayList subclass whose initializer adds the
        // single report entry, so each call builds a new one-element list. The pair maps the
        // report item to !isMyFeed(), the same rule as the three dots.
        return new ArrayList<Pair<Integer, Boolean>>() {
            {
                add(new Pair<>(R.id.menu_item_report, !isMyFeed()));
            }
        };
    }
}
