/*
 * Defines the two sides of the chat room screen. The View receives results from the presenter and
 * also handles picker clicks, swipe refresh, drawer options and message actions from the adapter.
 * The abstract Presenter builds on BasePresenter and is driven by the view. Calls go from view to
 * presenter for registration, loading, sending, uploads, seen marks and deletion, and results come
 * back through the View callbacks.
 */
package com.ralvevex.app2449.fragment.chat.room;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.chat.ChatConversationData;
import com.ralvevex.app2449.model.chat.ChatCreateMessage;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.ListItem;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.file.AttachmentModel;
import com.ralvevex.app2449.model.file.UploadedFileModel;
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app2449.view.ChatBottomPicker;

import java.util.List;

interface ChatRoomContract {

    interface View extends ChatBottomPicker.OnPickerItemsClickListener, SwipeRefreshLayout.OnRefreshListener, OnDrawerOptionEnabled, ChatRoomAdapter.MessagesActionCallback {

        void onConversationWithAdminReceived(ChatConversationModel searchChat);

        /**
         * isPagination is the flag the view passed into getConversationMessages, returned
         * unchanged.
         */
        void onMessagesReceived(PaginationResponse<ChatMessage> messages, boolean isPagination);

        void onMessageSentSuccess(ChatMessage message);

        void onMessageSentError();

        /**
         * Receives the adapter position that was given to removeMessage, not a value from the
         * server.
         */
        void onDeleteMessageSuccess(int adapterPosition);

        void onDeleteMessageFail(@Nullable Integer errorRes, @Nullable String message);

        /**
         * Pairs the server's record with the local attachment it came from.
         */
        void onUploadSuccess(UploadedFileModel uploadedFile, AttachmentModel attachment);

        void onUploadError(RetrofitException e, @Nullable Integer errorRes, @Nullable String message);

        void addNotSentMessages(List<ChatMessage> chatMessages);
    }

    abstract class Presenter extends BasePresenter {

        abstract void registerChat(String conversationId);

        abstract void unregisterChat(String conversationId);

        /**
         * pageNumber is a boxed Integer and is forwarded as given to the request layer.
         */
        abstract void getConversationMessages(String conversationId, Integer pageNumber, boolean isPaginated);

        abstract void requestConversationWithAdmin();

        abstract void requestSendMessage(ChatCreateMessage message);

        abstract void saveRetryMessage(ChatMessage message);

        abstract void sendIsTyping(String conversationId);

        abstract void tryGetNotSentMessages(String conversationId);

        abstract void removeNotSentMessageIfNeed(ChatMessage message);

        abstract void cancelUpload();

        abstract void upload(AttachmentModel attachment);

        abstract void sendSeenRequest(List<ListItem> data, ChatConversationData chatConversationData);

        /**
         * The position is only carried through to the success callback.
         */
        abstract void removeMessage(ChatMessage chatMessage, int adapterPosition);
    }
}
