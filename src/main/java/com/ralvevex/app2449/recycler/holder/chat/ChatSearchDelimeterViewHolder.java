package com.ralvevex.app2449.recycler.holder.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row between the found conversations and the found users; its layout holds the fixed heading.
 */
public class ChatSearchDelimeterViewHolder extends RecyclerView.ViewHolder {

    /**
     * No views are bound and nothing varies per item, so there is no bind method.
     */
    public ChatSearchDelimeterViewHolder(View itemView) {
        super(itemView);
    }
}
