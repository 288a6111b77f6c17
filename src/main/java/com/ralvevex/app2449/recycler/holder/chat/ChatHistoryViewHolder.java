/*
 * Fills a conversation row from a ChatConversationModel and keeps that model so later events can
 * update it. bind joins every member's full name, loads the first member's picture and draws the
 * last-message area. receiveNewMessage changes the stored model and redraws only that area. Taps
 * go through onConversationClicked, which subclasses override to send the conversation elsewhere.
 */
package com.ralvevex.app2449.recycler.holder.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.chat.ChatMember;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.util.LastMessageBuilder;
import com.ralvevex.app2449.util.TimeUtilsKt;

/**
 * Conversation row: the other member's photo and name, the last message with its time and the
 * number of unread messages. A tap opens the conversation.
 */
public class ChatHistoryViewHolder extends RecyclerView.ViewHolder {

    protected final MenuController mMenuController;
    private final ImageView mUserLogo;
    private final TextView mUserName;
    private final TextView mLastMessage;
    private final TextView mMessageDate;
    private final TextView mUnreadCounter;
    protected ChatConversationModel mModel;

    public ChatHistoryViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        mMenuController = menuController;
        mUserLogo = itemView.findViewById(R.id.user_logo);
        mUserName = itemView.findViewById(R.id.user_name);
        mLastMessage = itemView.findViewById(R.id.last_message);
        mMessageDate = itemView.findViewById(R.id.message_date);
        mUnreadCounter = itemView.findViewById(R.id.unread_counter);
        // The listener reads mModel at tap time, so it opens whichever conversation was bound
        // last; a tap before any bind passes null.
        itemView.setOnClickListener(v -> onConversationClicked(mModel));
    }

    public void bind(ChatConversationModel model) {
        mModel = model;
        StringBuilder names = new StringBuilder();
        String imageName = null;
        if (model.members() != null) {
            for (ChatMember member : model.members()) {
                // Only the first member sets imageName, and the rest are joined with commas; with
                // no members the name is empty and the downloader gets a null name along with the
                // placeholder resource.
                if (names.length() > 0) {
                    names.append(", ");
                } else {
                    imageName = member.imageName();
                }
                names.append(member.fullName());
            }
        }
        mUserName.setText(names);
        mMenuController.getImageDownloader().downloadArtyGeekImage(imageName, R.drawable.placeholder_user_image, mUserLogo);
        bindLastMessage();
    }

    /**
     * Shows a message that just arrived in this conversation and counts it as unread.
     */
    public void receiveNewMessage(ChatMessage message) {
        // This needs a prior bind, since mModel is otherwise null; the change is made on the model
        // object the holder shares with its owner, so the count stays when that same object is
        // bound again.
        mModel.setLastMessage(message);
        mModel.setAmountOfNewMessages(mModel.amountOfNewMessages() + 1);
        bindLastMessage();
    }

    private void bindLastMessage() {
        ChatMessage lastMessage = mModel.lastMessage();
        if (lastMessage != null) {
            mLastMessage.setText(LastMessageBuilder.getLastMessage(mModel, itemView.getContext()));
            mMessageDate.setText(TimeUtilsKt.getDefaultTime(lastMessage.createdOn()));
        } else {
            mLastMessage.setText("");
            mMessageDate.setText("");
        }
        int unread = mModel.amountOfNewMessages();
        mUnreadCounter.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        mUnreadCounter.setText(String.valueOf(unread));
        // mutate gives this row's background its own state, so tinting it with the brand colour
        // does not recolour the same drawable in other rows.
        if (mUnreadCounter.getBackground() != null) {
            mUnreadCounter.getBackground().mutate().setTint(mMenuController.getBrandColor());
        }
    }

    protected void onConversationClicked(ChatConversationModel model) {
        mMenuController.getNavigationController().goExistedChatRoom(model);
    }
}
