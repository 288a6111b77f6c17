/*
 * Comment adapter that inflates item_comment_substance rows and wraps each in a
 * SubstanceCommentViewHolder sharing the menu controller; all list state and binding come from
 * BaseCommentAdapter.
 */
package com.ralvevex.app2449.recycler.adapter.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.recycler.holder.comment.SubstanceCommentViewHolder;

public class SubstanceCommentAdapter extends BaseCommentAdapter {

    public SubstanceCommentAdapter(MenuController menuController) {
        super(menuController);
    }

    @Override
    public SubstanceCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_substance, parent, false);
        return new SubstanceCommentViewHolder(v, mMenuController);
    }
}
