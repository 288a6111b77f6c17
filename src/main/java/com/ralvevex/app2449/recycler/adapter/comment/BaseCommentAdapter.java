/*
 * Holds the comments shown by a RecyclerView plus an optional id of the comment being edited. That
 * id is handed to the holder's bind together with each comment. Subclasses supply only the row
 * layout and the holder, and every method here that changes the list notifies the adapter itself.
 */
package com.ralvevex.app2449.recycler.adapter.comment;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.comment.CommentModel;
import com.ralvevex.app2449.recycler.holder.comment.BaseCommentViewHolder;
import com.ralvevex.app2449.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public abstract class BaseCommentAdapter extends RecyclerView.Adapter<BaseCommentViewHolder> {
    protected final MenuController mMenuController;
    protected final List<CommentModel> mItems;
    @Nullable
    protected Integer mEditingCommentId;

    public BaseCommentAdapter(MenuController menuController) {
        mItems = new ArrayList<>();
        mMenuController = menuController;
    }

    /**
     * Replaces all rows and then reverses them, so input ids [1,2,3] display as [3,2,1].
     */
    public void add(List<CommentModel> modelList) {
        Timber.d("add adapter");
        mItems.clear();
        mItems.addAll(modelList);
        Collections.reverse(mItems);
        notifyDataSetChanged();
    }

    /**
     * The first row gets a full refresh; later rows notify only the new last position, e.g.
     * position 3 for the fourth comment.
     */
    public void add(CommentModel commentModel) {
        mItems.add(commentModel);
        if (mItems.size() == 1)
            notifyDataSetChanged();
        else
            notifyItemInserted(mItems.size() - 1);
    }

    public void updateList(List<CommentModel> modelList) {
        mItems.addAll(modelList);
        notifyDataSetChanged();
    }

    /**
     * Only the first comment with a matching id is updated, and clearing the editing id then
     * triggers the full refresh that redraws the new text. If no id matches, nothing changes and
     * the editing state is kept.
     */
    public void edit(int commentId, String newCommentText) {
        for (int i = 0; i < mItems.size(); i++) {
            CommentModel comment = mItems.get(i);
            if(comment.id() == commentId) {
                comment.setText(newCommentText);
                setEditingCommentId(null);
                break;
            }
        }
    }

    public void delete(CommentModel commentModel) {
        int pos = mItems.indexOf(commentModel);
        if (pos != -1) {
            mItems.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * A full refresh is used because every bound row reads this value, not just one position.
     */
    public void setEditingCommentId(@Nullable Integer editingCommentId) {
        mEditingCommentId = editingCommentId;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    @Override
    public void onBindViewHolder(BaseCommentViewHolder holder, int position) {
        holder.bind(mItems.get(position), mEditingCommentId);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns 0 when the list is empty; otherwise the last row's id, which after add(List) is the
     * id of the first comment passed in.
     */
    public Integer getLastCommentId() {
        if(Utils.isEmpty(mItems))
            return 0;

        return mItems.get(mItems.size() - 1).id();
    }
}
