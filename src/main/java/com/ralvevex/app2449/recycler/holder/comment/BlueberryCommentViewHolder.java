/*
 * Comment row holder with swipe actions. On each bind it resets the swipe layout, then enables
 * left and right swipes only when the comment belongs to the logged-in user and is not the one
 * being edited. Clicks on the edit and delete views post CommentEditEvent or CommentDeleteEvent,
 * carrying the last bound model, to the default EventBus, where subscribers handle them.
 */
package com.ralvevex.app2449.recycler.holder.comment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.comment.CommentModel;
import com.ralvevex.app2449.model.eventbus.feed.CommentDeleteEvent;
import com.ralvevex.app2449.model.eventbus.feed.CommentEditEvent;
import com.ralvevex.app2449.util.Utils;

import org.greenrobot.eventbus.EventBus;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class BlueberryCommentViewHolder extends BaseCommentViewHolder {

    @BindView(R.id.swipe_layout)
    SwipeLayout mSwipeLayout;

    public BlueberryCommentViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void bind(CommentModel model, Integer editingCommentId) {
        super.bind(model, editingCommentId);
        // Holders are recycled, so swipe state left from an earlier comment is reset before the
        // new row's swipe flags are set.
        mSwipeLayout.reset();
        // Example: with editingCommentId 7, a comment with id 7 cannot be swiped even if it is the
        // user's own; a null editingCommentId means only ownership decides.
        boolean editDeleteEnabled = (editingCommentId == null || (model.id() != editingCommentId.intValue())) && isMyComment(model);
        mSwipeLayout.setRightSwipeEnabled(editDeleteEnabled);
        mSwipeLayout.setLeftSwipeEnabled(editDeleteEnabled);
    }

    @OnClick(R.id.edit)
    public void onEditClick() {
        EventBus.getDefault().post(new CommentEditEvent(mModel));
    }

    @OnClick(R.id.delete)
    public void onDeleteClick() {
        EventBus.getDefault().post(new CommentDeleteEvent(mModel));
    }

    private boolean isMyComment(CommentModel model) {
        // A null logged user id means no comment counts as the user's own, whatever its owner id.
        Integer loggedUserId = mMenuController.getLoggedUserId();
        return loggedUserId != null && Utils.equalsObjects(model.commentOwner().id(), loggedUserId);
    }
}
