/*
 * Wish row variant with a three-dot menu button. Tapping the button shows a popup built from a
 * menu resource with per-item visibility, and this holder receives the menu clicks. Choosing the
 * delete item posts a WishDeleteEvent with the shown wish on the default EventBus. Each content
 * update makes the menu button visible.
 */
package com.ralvevex.app2449.recycler.holder.history.wish;

import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.profile.WishDeleteEvent;
import com.ralvevex.app2449.model.history.WishModel;
import com.ralvevex.app2449.util.PopupMenuHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubstanceMyWishListViewHolder extends BaseMyWishListViewHolder implements PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.menu_button)
    ImageView mThreeDotsMenuView;

    @OnClick(R.id.menu_button)
    void onMenuButtonClick() {
        PopupMenuHelper.show(R.menu.menu_item_my_wish_substance, mThreeDotsMenuView, this, menuItemsVisibility());
    }

    public SubstanceMyWishListViewHolder(View rootView, MenuController menuController) {
        super(rootView, menuController);
    }

    @Override
    protected void initContent(WishModel item) {
        super.initContent(item);
        // Set on every content update, so the button is shown for each wish bound into this reused
        // holder.
        mThreeDotsMenuView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_delete) {
            EventBus.getDefault().post(new WishDeleteEvent(mModel));
        }
        // Returns false for every item, including delete, so the click is reported as not
        // consumed.
        return false;
    }

    /**
     * Pairs each menu item id with a visibility flag for PopupMenuHelper, and only delete is
     * listed, as visible. The method is protected, so a subclass can return a different list. A
     * new list is built on each call through an instance initializer.
     */
    protected List<Pair<Integer, Boolean>> menuItemsVisibility() {
        return new ArrayList<Pair<Integer, Boolean>>() {
            {
                add(new Pair<Integer, Boolean>(R.id.menu_item_delete, true));
            }
        };
    }

}
