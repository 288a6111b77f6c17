/*
 * Comment row holder that, after the base bind, shows the comment view's three-dots control only
 * for the logged-in user's own comments. It hides that control on the comment being edited, using
 * the same ownership and editing test as the swipe holder.
 */
package com.ralvevex.app2449.recycler.holder.comment;

import android.view.View;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.comment.CommentModel;
import com.ralvevex.app2449.util.Utils;

public class SubstanceCommentViewHolder extends BaseCommentViewHolder {

    public SubstanceCommentViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void bind(CommentModel model, Integer editingCommentId) {
        super.bind(model, editingCommentId);
        boolean isThreeDotsEnabled = (editingCommentId == null || (model.id() != editingCommentId.intValue())) && isMyComment(model);
        mBaseCommentView.setThreeDotsVisible(isThreeDotsEnabled);
    }

    private boolean isMyComment(CommentModel model) {
        Integer loggedUserId = mMenuController.getLoggedUserId();
        return loggedUserId != null && Utils.equalsObjects(model.commentOwner().id(), loggedUserId);
    }
}
