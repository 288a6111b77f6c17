/*
 * Lists chat conversations and keeps them ordered by latest activity. addAll loads the full list;
 * when a message arrives, onMessageReceived finds its conversation, updates it through a partial
 * refresh carrying the event as payload, and moves that row to the top. The payload form of
 * onBindViewHolder then passes just the new message to the holder instead of rebinding the whole
 * row.
 */
package com.ralvevex.app2449.recycler.adapter.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app2449.recycler.holder.chat.ChatHistoryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryViewHolder> {

    private final List<ChatConversationModel> mItems = new ArrayList<>();
    private final MenuController mMenuController;

    public ChatHistoryAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    /**
     * Copies the items into the adapter's own list, replacing the previous ones, and redraws
     * everything.
     */
    public void addAll(List<ChatConversationModel> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Scans linearly for the conversation whose id equals the message's conversationId; false
     * means none is loaded, so the caller must handle unknown conversations itself.
     */
    public boolean onMessageReceived(ChatMessageReceivedEvent event) {
        final ChatMessage chatMessage = event.chatMessage();

        for (int i = 0; i < mItems.size(); i++) {
            ChatConversationModel model = mItems.get(i);
            if (chatMessage.conversationId().equals(model.id())) {
                model.setLastMessage(chatMessage);
                // Notified at the old index i before the move, with the event as payload so the
                // partial bind path below runs.
                notifyItemChanged(i, event);

                //move to first position
                mItems.remove(i);
                mItems.add(0, model);
                // E.g. a match at index 3 is removed and reinserted at 0, and notifyItemMoved(3,
                // 0) animates it to the top; items 0 to 2 shift down by one.
                notifyItemMoved(i, 0);
                return true;
            }
        }

        return false;
    }

    public List<ChatConversationModel> getConversation() {
        // Returns the adapter's live list, not a copy, so changes made through it bypass the
        // notify calls.
        return mItems;
    }

    @NonNull
    @Override
    public ChatHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(mMenuController.getMainTemplate().getConversationItemLayoutId(), parent, false);
        return new ChatHistoryViewHolder( v, mMenuController);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHistoryViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHistoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads other than ChatMessageReceivedEvent are skipped, so a non-empty list without
        // such an event leaves the row as it was.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof ChatMessageReceivedEvent) {
                    holder.receiveNewMessage(((ChatMessageReceivedEvent) payload).chatMessage());
                }
            }
        } else {
            // An empty payload list means a full rebind.
            holder.bind(mItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
