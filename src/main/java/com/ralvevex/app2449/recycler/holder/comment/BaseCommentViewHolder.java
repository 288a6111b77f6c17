/*
 * Base RecyclerView holder for one comment row. The constructor binds the annotated comment view
 * and keeps the menu controller. bind stores the model, then hands the controller's image
 * downloader, the controller as menu view, and the comment data to that view. Subclasses override
 * bind and, because it is marked CallSuper, must call it so mModel is set before their own logic
 * or click handlers read it.
 */
package com.ralvevex.app2449.recycler.holder.comment;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.comment.CommentModel;
import com.ralvevex.app2449.view.comment.BaseCommentView;

public abstract class BaseCommentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.comment_view)
    protected BaseCommentView mBaseCommentView;

    protected final MenuController mMenuController;

    /**
     * Model from the latest bind; null until bind first runs, and replaced each time the holder is
     * recycled for another comment.
     */
    protected CommentModel mModel;

    public BaseCommentViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    @CallSuper
    public void bind(CommentModel model, Integer editingCommentId) {
        mModel = model;
        mBaseCommentView.setImageDownloader(mMenuController.getImageDownloader());
        mBaseCommentView.setMenuView(mMenuController);
        mBaseCommentView.setData(model);
    }
}
