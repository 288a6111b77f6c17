/*
 * Abstract vertical LinearLayout that inflates a layout chosen by the subclass and fills it from a
 * CommentModel: owner avatar, name, creation date and comment text with clickable links. Callers
 * construct it, optionally inject an ImageDownloader and a MenuController, then call setData for
 * each comment. The MenuController must be set before a client comment's name or avatar is tapped,
 * because that click handler dereferences it. The three-dots popup does not call back directly; it
 * posts edit or delete events on the default EventBus, so whichever subscriber is registered does
 * the handling.
 */
package com.ralvevex.app2449.view.comment;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.model.comment.CommentModel;
import com.ralvevex.app2449.model.eventbus.feed.CommentDeleteEvent;
import com.ralvevex.app2449.model.eventbus.feed.CommentEditEvent;
import com.ralvevex.app2449.util.TextViewLinkUtils;
import com.ralvevex.app2449.util.TimeUtilsKt;
import com.ralvevex.app2449.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCommentView extends LinearLayout {

    /**
     * Null until setImageDownloader is called; while null, setData does not touch the avatar for
     * owners that have an image name.
     */
    @Nullable
    private ImageDownloader mImageDownloader;
    @Nullable
    private MenuController mMenuController;
    private CircleImageView mUserLogoView;
    private TextView mUserNameView;
    private TextView mDateView;
    private TextView mCommentView;
    private ImageView mThreeDotsMenuView;

    public BaseCommentView(Context context) {
        super(context);
        init();
    }

    public BaseCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, so getLayoutId is called before subclass fields exist; the
     * overrides here only return constants. The inflated layout must contain the five ids looked
     * up below.
     */
    private void init() {
        setOrientation(VERTICAL);
        View contentView = inflate(getContext(), getLayoutId(), this);
        mThreeDotsMenuView = contentView.findViewById(R.id.menu_button);
        mUserLogoView = contentView.findViewById(R.id.user_logo);
        mUserNameView = contentView.findViewById(R.id.user_name);
        mDateView = contentView.findViewById(R.id.date);
        mCommentView = contentView.findViewById(R.id.user_comment);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    public void setImageDownloader(ImageDownloader downloader) {
        mImageDownloader = downloader;
    }

    public void setMenuView(MenuController menuController) {
        mMenuController = menuController;
    }


    /**
     * Every listener is reassigned or cleared on each call, so a reused view never keeps the
     * previous comment's handlers.
     */
    public void setData(final CommentModel model) {
        // An empty image name shows the user placeholder. Otherwise the image is downloaded, with
        // image_placeholder as the fallback drawable.
        if (Utils.isEmpty(model.commentOwner().imageName())) {
            mUserLogoView.setImageResource(R.drawable.placeholder_user_image);
        } else if (mImageDownloader != null) {
            mImageDownloader.downloadArtyGeekImage(model.commentOwner().imageName(), R.drawable.image_placeholder, mUserLogoView);
        }

        // Only client comments link name and avatar to the owner's profile; for other comments
        // both listeners are removed.
        if (model.isClient()) {
            OnClickListener clickListener = (View v) -> mMenuController.getNavigationController().goProfile(model.commentOwner().id());
            mUserNameView.setOnClickListener(clickListener);
            mUserLogoView.setOnClickListener(clickListener);
        } else {
            mUserNameView.setOnClickListener(null);
            mUserLogoView.setOnClickListener(null);
        }

        // A new popup is built on each tap, and both items capture this call's model. Returning
        // true marks the item click as consumed.
        mThreeDotsMenuView.setOnClickListener((View v) -> {
            PopupMenu popup = new PopupMenu(v.getContext(), v);

            popup.getMenu().add(R.string.EDIT).setOnMenuItemClickListener((MenuItem item) -> {
                EventBus.getDefault().post(new CommentEditEvent(model));
                return true;
            });

            popup.getMenu().add(R.string.DELETE).setOnMenuItemClickListener((MenuItem item) -> {
                EventBus.getDefault().post(new CommentDeleteEvent(model));
                return true;
            });
            popup.show();
        });

        // An empty owner name is shown as the literal "Unknown".
        mUserNameView.setText(Utils.isEmpty(model.commentOwner().userName()) ? "Unknown" : model.commentOwner().userName());

        mDateView.setText(TimeUtilsKt.getFullSpaceDateTime(model.createdOn()));

        mCommentView.setText(model.text());
        // Runs after setText so that link handling applies to the new comment text.
        TextViewLinkUtils.makeTextViewClickable(mCommentView);
    }

    public void setThreeDotsVisible(boolean visible) {
        // GONE, not INVISIBLE, so a hidden button takes no space in the layout.
        mThreeDotsMenuView.setVisibility(visible ? VISIBLE : GONE);
    }
}
