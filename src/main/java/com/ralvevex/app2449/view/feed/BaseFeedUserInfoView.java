/*
 * Header of a feed item showing the author's avatar, name, creation date and pin marker, plus a
 * three-dot popup menu. bindModel fills the views from a FeedModel and must run before any tap,
 * because the click and menu handlers act on that stored model. Avatar and name taps open the
 * author's profile for client posts. Menu choices either post delete or edit events on the
 * EventBus or navigate to the report screen. Subclasses supply the layout, the menu resource, the
 * item visibility and whether the menu button shows, and setMenuController must be called before
 * bindModel.
 */
package com.ralvevex.app2449.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.feed.FeedDeleteEvent;
import com.ralvevex.app2449.model.eventbus.feed.FeedEditEvent;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.util.PopupMenuHelper;
import com.ralvevex.app2449.util.TimeUtilsKt;
import com.ralvevex.app2449.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFeedUserInfoView extends RelativeLayout implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {

    private MenuController mMenuController;

    private ImageView mThreeDotsMenuView;
    private ImageView mPinView;
    private ImageView mUserLogoView;
    private TextView mUserNameView;
    private TextView mDateView;

    private FeedModel mFeedModel;

    public BaseFeedUserInfoView(Context context) {
        super(context);
        init();
    }

    public BaseFeedUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = inflate(getContext(), layoutId(), this);
        mThreeDotsMenuView = (ImageView) root.findViewById(R.id.menu_button);
        mPinView = (ImageView) root.findViewById(R.id.pin);
        mUserLogoView = (ImageView) root.findViewById(R.id.user_logo);
        mUserNameView = (TextView) root.findViewById(R.id.user_name);
        mDateView = (TextView) root.findViewById(R.id.date);
        mUserNameView.setOnClickListener(this);
        mUserLogoView.setOnClickListener(this);
        mThreeDotsMenuView.setOnClickListener(this);
    }

    @LayoutRes
    protected abstract int layoutId();

    public BaseFeedUserInfoView setMenuController(MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    public void bindModel(FeedModel model) {
        mFeedModel = model;
        // An empty image name gets a local placeholder directly. Otherwise the downloader fetches
        // the image and shows a different placeholder while it loads.
        if (Utils.isEmpty(model.userImageName())) {
            mUserLogoView.setImageResource(R.drawable.placeholder_user_image);
        } else {
            mMenuController.getImageDownloader().downloadArtyGeekImage(model.userImageName(),
                    R.drawable.image_placeholder, mUserLogoView);
        }
        // An empty user name falls back to the literal text Unknown.
        mUserNameView.setText(Utils.isEmpty(model.userName()) ? "Unknown" : model.userName());
        mDateView.setText(TimeUtilsKt.getFullSpaceDateTime(model.getCreatedOn()));
        mPinView.setVisibility(model.isFixed() ? View.VISIBLE : View.GONE);
        // GONE takes the menu button out of the layout when the subclass hides it, so no blank
        // space is left.
        mThreeDotsMenuView.setVisibility(isThreeDotsVisible() ? View.VISIBLE : GONE);
    }

    protected abstract boolean isThreeDotsVisible();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_button:
                // The popup is anchored to the three-dot view, this class handles its item clicks,
                // and the subclass-provided pairs are passed along for item visibility.
                PopupMenuHelper.show(menuResource(), mThreeDotsMenuView, this, menuItemsVisibility());
                break;
            case R.id.user_logo:
            case R.id.user_name:
                // Only client posts open a profile. The logo view is passed along so the
                // navigation can animate from it.
                if (mFeedModel.isClient()) {
                    mMenuController.getNavigationController().goProfileWithTransition(mFeedModel.userId(),
                            mUserLogoView);
                }
                break;
        }
    }

    @MenuRes
    protected abstract int menuResource();

    protected abstract List<Pair<Integer, Boolean>> menuItemsVisibility();

    /**
     * Returns false when nobody is logged in; otherwise it compares the post's user id with the
     * logged-in user id through Utils.equalsObjects. Subclasses can use it to choose the menu or
     * its items.
     */
    protected boolean isMyFeed() {
        Integer loggedUserId = mMenuController.getLoggedUserId();
        return loggedUserId != null && Utils.equalsObjects(mFeedModel.userId(), loggedUserId);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_delete:
                EventBus.getDefault().post(new FeedDeleteEvent(mFeedModel));
                break;
            case R.id.menu_item_edit:
                EventBus.getDefault().post(new FeedEditEvent(mFeedModel));
                break;
            case R.id.menu_item_report:
                mMenuController.getNavigationController().goFeedReport(mFeedModel.id());
                break;
        }
        // Returns false for every item, including the handled ones.
        return false;
    }
}
