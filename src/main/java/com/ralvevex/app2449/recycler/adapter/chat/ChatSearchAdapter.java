/*
 * Shows chat search results as one RecyclerView list that mixes existing conversations, users for
 * new conversations, and a single delimiter row held as a null entry. addAll replaces the results,
 * the two pagination methods append, and addDelimeter appends the null marker, so pages added
 * after it appear below the delimiter. getItemViewType takes the view type from each model and
 * uses it to pick the layout from the menu controller's main template. Conversation and user
 * holders receive the send-message listener to report taps.
 */
package com.ralvevex.app2449.recycler.adapter.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.chat.search.BaseChatSearchModel;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.chat.search.NewUserConversationModel;
import com.ralvevex.app2449.recycler.holder.chat.ChatSearchConversationViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.ChatSearchDelimeterViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.ChatSearchUserViewHolder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChatSearchAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType passes a model's getViewType straight through, so a model has to return one
     * of these two values; anything else makes onCreateViewHolder throw.
     */
    public static final int CONVERSATION_VIEW_TYPE = 0;
    public static final int USER_VIEW_TYPE = 1;
    /**
     * Assigned by getItemViewType to null entries.
     */
    private static final int DELIMETER_VIEW_TYPE = 2;

    private final List<BaseChatSearchModel> mChatSearchModels = new ArrayList<>();
    private final MenuController mMenuController;
    private final OnSendMessageClickListener mOnSendMessageClickListener;

    public ChatSearchAdapter(MenuController menuController,
                            ChatSearchAdapter.OnSendMessageClickListener onSendMessageClickListener) {
        mMenuController = menuController;
        mOnSendMessageClickListener = onSendMessageClickListener;
    }

    /**
     * Replaces all results, dropping any delimiter too. The raw List parameter lets a caller pass
     * conversation and user models together in one call.
     */
    public void addAll(List chatSearchModels) {
        Timber.d("ChatSearchAdapter add all");
        mChatSearchModels.clear();
        mChatSearchModels.addAll(chatSearchModels);
        notifyDataSetChanged();
    }

    /**
     * Appends a page at the tail, after a delimiter if one is present; entries are not checked for
     * duplicates.
     */
    public void addUserPaginationList(List<NewUserConversationModel> newUserConversationModels) {
        Timber.d("addUserPaginationList");
        mChatSearchModels.addAll(newUserConversationModels);
        notifyDataSetChanged();
    }

    public void addConversationPaginationList(List<ChatConversationModel> chatConversationModels) {
        Timber.d("addConversationPaginationList");
        mChatSearchModels.addAll(chatConversationModels);
        notifyDataSetChanged();
    }

    /**
     * Adds at most one delimiter and does not notify, so the row appears once the next append or
     * replace refreshes the list.
     */
    public void addDelimeter() {
        Timber.d("addDelimeter");
        // a null entry is shown as the delimiter row
        if(!mChatSearchModels.contains(null)) {
            mChatSearchModels.add(null);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch(viewType) {
            case CONVERSATION_VIEW_TYPE:
                View conversationView = inflater.inflate(mMenuController.getMainTemplate().getChatSearchConversationItemLayoutId(), parent, false);
                return new ChatSearchConversationViewHolder(conversationView, mMenuController, mOnSendMessageClickListener);
            case USER_VIEW_TYPE:
                View userView = inflater.inflate(mMenuController.getMainTemplate().getChatSearchUserItemLayoutId(), parent, false);
                return new ChatSearchUserViewHolder(userView, mMenuController, mOnSendMessageClickListener);
            case DELIMETER_VIEW_TYPE:
                View delimeterView = inflater.inflate(mMenuController.getMainTemplate().getChatSearchDelimiterLayoutId(), parent, false);
                return new ChatSearchDelimeterViewHolder(delimeterView);
            default:
                throw new IllegalArgumentException("View type not found");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // For a delimiter row this is null; it is only cast inside the conversation and user
        // branches.
        BaseChatSearchModel item = mChatSearchModels.get(position);
        switch(viewType) {
            case CONVERSATION_VIEW_TYPE:
                ChatSearchConversationViewHolder conversationHolder = (ChatSearchConversationViewHolder) holder;
                conversationHolder.bind((ChatConversationModel) item);
                break;
            case USER_VIEW_TYPE:
                ChatSearchUserViewHolder userViewHolder = (ChatSearchUserViewHolder) holder;
                userViewHolder.bind((NewUserConversationModel) item);
                break;
            // Delimiter rows end up here because they have no data to bind.
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        BaseChatSearchModel item = mChatSearchModels.get(position);
        // Null marks the delimiter, so the null check must come before the getViewType call.
        return item != null ? item.getViewType() : DELIMETER_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return mChatSearchModels.size();
    }

    public interface OnSendMessageClickListener {
        void onOpenConversationClicked(ChatConversationModel item);
        void onCreateConversationClicked(NewUserConversationModel item);
    }
}
