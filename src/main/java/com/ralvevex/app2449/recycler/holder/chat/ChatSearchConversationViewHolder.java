package com.ralvevex.app2449.recycler.holder.chat;

import android.view.View;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.recycler.adapter.chat.ChatSearchAdapter;

/**
 * Conversation found by the chat search; shown like a history row, a tap is reported to the
 * search screen.
 */
public class ChatSearchConversationViewHolder extends ChatHistoryViewHolder {

    private final ChatSearchAdapter.OnSendMessageClickListener mListener;

    public ChatSearchConversationViewHolder(View itemView, MenuController menuController,
                                            ChatSearchAdapter.OnSendMessageClickListener listener) {
        super(itemView, menuController);
        mListener = listener;
    }

    @Override
    protected void onConversationClicked(ChatConversationModel model) {
        // Replaces navigation with a report to the search screen. The listener is called without a
        // null check.
        mListener.onOpenConversationClicked(model);
    }
}
