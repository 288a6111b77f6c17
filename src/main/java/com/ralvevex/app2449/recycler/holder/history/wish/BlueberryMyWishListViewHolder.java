/*
 * Wish row variant with a swipe layout that holds a delete button. Each content update resets the
 * swipe layout. Tapping delete posts a WishDeleteEvent with the shown wish on the default
 * EventBus, for whichever subscriber handles removal.
 */
package com.ralvevex.app2449.recycler.holder.history.wish;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.profile.WishDeleteEvent;
import com.ralvevex.app2449.model.history.WishModel;

import org.greenrobot.eventbus.EventBus;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class BlueberryMyWishListViewHolder extends BaseMyWishListViewHolder {

    @BindView(R.id.rambler_swipe_layout)
    SwipeLayout mRamblerSwipeLayout;

    public BlueberryMyWishListViewHolder(View rootView, MenuController menuController) {
        super(rootView, menuController);
    }

    @Override
    protected void initContent(WishModel item) {
        super.initContent(item);
        // The holder is reused for other wishes, so the swipe layout is reset on every content
        // update rather than keeping the previous row's state.
        mRamblerSwipeLayout.reset();
    }

    @OnClick(R.id.delete)
    public void onDeleteClick() {
        EventBus.getDefault().post(new WishDeleteEvent(mModel));
    }
}
