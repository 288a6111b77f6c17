/*
 * Carries out the chat room's work for its view. Each network call goes through the RequestManager
 * taken from the MenuController and is registered with addSubscription, and its subscriber turns
 * the result into one View callback. Unsent messages are kept per conversation in a retry table
 * repository; any of three methods creates it on first use and registers it with addCloseable
 * once. Notification registration is forwarded to the NotificationHandler, and uploads are routed
 * by attachment type into one shared subscriber shape.
 */
package com.ralvevex.app2449.fragment.chat.room;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.ProgressResponseSubscriber;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.component.notification.NotificationHandler;
import com.ralvevex.app2449.db.repository.chat.ChatRetryMessageTableRepository;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.chat.ChatConversationData;
import com.ralvevex.app2449.model.chat.ChatCreateMessage;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.ChatSeenModel;
import com.ralvevex.app2449.model.chat.ConversationId;
import com.ralvevex.app2449.model.chat.ListItem;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.file.AttachmentModel;
import com.ralvevex.app2449.model.file.UploadedFileModel;
import com.ralvevex.app2449.util.ChatRoomHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

class ChatRoomPresenter extends ChatRoomContract.Presenter {

    private final ChatRoomContract.View mView;
    private final RequestManager mRequestManager;
    private final NotificationHandler mNotificationHandler;
    /**
     * Not final because it is created lazily. Every method that touches it first checks for null
     * and creates it, so none depends on call order.
     */
    private ChatRetryMessageTableRepository mRetryMessageRepository;

    /**
     * Both collaborators are read from menuController once, here, and kept for the presenter's
     * lifetime.
     */
    ChatRoomPresenter(ChatRoomContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mNotificationHandler = menuController.getNotificationHandler();
    }

    @Override
    public void registerChat(String conversationId) {
        mNotificationHandler.registerChat(conversationId);
    }

    @Override
    public void unregisterChat(String conversationId) {
        mNotificationHandler.unregisterChat(conversationId);
    }

    @Override
    public void getConversationMessages(final String conversationId, Integer pageNumber, final boolean isPaginated) {
        // The subscriber captures isPaginated and hands it back unchanged with the page; a failed
        // load produces no view callback.
        addSubscription(mRequestManager.getConversationMessages(conversationId, pageNumber, new ResponseSubscriber<PaginationResponse<ChatMessage>>() {
            @Override
            public void onSuccess(PaginationResponse<ChatMessage> pagRes) {
                mView.onMessagesReceived(pagRes, isPaginated);
            }

            @Override
            public void onError(RetrofitException e, @Nullable @StringRes Integer resId, @Nullable String message) {

            }
        }));
    }

    @Override
    public void requestConversationWithAdmin() {
        addSubscription(mRequestManager.getConversationWithAdmin(new ResponseSubscriber<ChatConversationModel>() {
            @Override
            public void onSuccess(ChatConversationModel searchChat) {
                mView.onConversationWithAdminReceived(searchChat);
            }

            @Override
            public void onError(RetrofitException e, @Nullable @StringRes Integer resId, @Nullable String message) {

            }
        }));
    }

    @Override
    public void requestSendMessage(final ChatCreateMessage message) {
        // On success the view gets the server's ChatMessage, which shadows the outgoing message
        // parameter inside this subscriber. Any failure maps to onMessageSentError without the
        // error details.
        addSubscription(mRequestManager.sendMessage(message, new ResponseSubscriber<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage message) {
                mView.onMessageSentSuccess(message);
            }

            @Override
            public void onError(RetrofitException e, @Nullable @StringRes Integer resId, @Nullable String message) {
                mView.onMessageSentError();
            }
        }));
    }

    @Override
    public void saveRetryMessage(ChatMessage message) {
        if (mRetryMessageRepository == null) {
            mRetryMessageRepository = new ChatRetryMessageTableRepository();
            addCloseable(mRetryMessageRepository);
        }
        // Keyed by the message's own conversationId, the same key tryGetNotSentMessages reads
        // with.
        mRetryMessageRepository.add(message.conversationId(), message);
    }

    @Override
    public void sendIsTyping(String conversationId) {
        // The id is wrapped in a ConversationId body, and both outcomes are discarded, so a failed
        // typing signal has no visible effect.
        addSubscription(mRequestManager.sendIsTyping(new ConversationId(conversationId), new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) { }

            @Override
            public void onError(RetrofitException e, @Nullable @StringRes Integer resId, @Nullable String message) { }
        }));
    }

    /**
     * Reached only from sendSeenRequest; the outcome of the request is not reported to the view.
     */
    private void sendSeen(String conversationId, int lastMessageId) {
        addSubscription(mRequestManager.sendSeen(new ChatSeenModel(conversationId, lastMessageId), new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {

            }

            @Override
            public void onError(RetrofitException e, @Nullable @StringRes Integer resId, @Nullable String message) {

            }
        }));
    }

    @Override
    public void cancelUpload() {
        // Delegates to onDestroy from BasePresenter. No upload-specific handle is kept, so the
        // cancel covers whatever that teardown covers.
        onDestroy();
    }

    /**
     * One subscriber per upload, closing over the attachment so success can report it alongside
     * the server result; progress updates are ignored.
     */
    private ProgressResponseSubscriber<List<UploadedFileModel>> createUploadSubscriber(final AttachmentModel attachment) {
        return new ProgressResponseSubscriber<List<UploadedFileModel>>() {
            @Override
            public void onProgress(int progress) { }

            @Override
            public void onSuccess(List<UploadedFileModel> uploadedFile) {
                // A null or empty list gives no callback at all. With several files only the first
                // is reported; for example, a two-item list reports element 0.
                if (uploadedFile != null && !uploadedFile.isEmpty()) {
                    UploadedFileModel uploadedModel = uploadedFile.get(0);
                    mView.onUploadSuccess(uploadedModel, attachment);
                }
            }

            @Override
            public void onError(RetrofitException e, @Nullable @StringRes Integer resId, @Nullable String message) {
                mView.onUploadError(e, resId, message);
            }
        };
    }

    /**
     * Any type value without a case, such as 3, starts no upload and produces no view callback.
     */
    @Override
    public void upload(AttachmentModel attachment) {
        // Attachment types: 0 image, 1 video, 2 audio, 4 file
        switch (attachment.type()) {
            case 2: uploadAudioFile(attachment); break;
            case 0: uploadImage(attachment); break;
            case 4: uploadFile(attachment); break;
            case 1: uploadVideo(attachment); break;
        }
    }

    @Override
    public void tryGetNotSentMessages(String conversationId) {
        if (mRetryMessageRepository == null) {
            mRetryMessageRepository = new ChatRetryMessageTableRepository();
            addCloseable(mRetryMessageRepository);
        }
        // Copied into a new ArrayList, so the view gets its own list rather than the repository's
        // return value.
        List<ChatMessage> notSentMessages = new ArrayList<>(mRetryMessageRepository.toValuesList(conversationId));
        mView.addNotSentMessages(notSentMessages);
    }

    @Override
    public void removeNotSentMessageIfNeed(ChatMessage message) {
        if (mRetryMessageRepository == null) {
            mRetryMessageRepository = new ChatRetryMessageTableRepository();
            addCloseable(mRetryMessageRepository);
        }
        // Removal is keyed by the message object alone, with no conversation id.
        mRetryMessageRepository.remove(message);
    }

    @Override
    void sendSeenRequest(List<ListItem> data, ChatConversationData chatConversationData) {
        // Seen is sent only when three things hold: the conversation already has an id, the
        // helper's more-than-one-message check passes on data, and a last message is found. That
        // message's id becomes lastMessageId; for example, a last message with id 57 sends
        // ChatSeenModel(conversationId, 57).
        if (chatConversationData.hasConversationId() &&
                ChatRoomHelper.isExistMoreThenOneMessage(data)) {
            ChatMessage lastMessage = ChatRoomHelper.getLastMessage(data);
            if (lastMessage != null) {
                sendSeen(chatConversationData.conversationId(), lastMessage.id());
            }
        }
    }

    @Override
    void removeMessage(ChatMessage chatMessage, final int adapterPosition) {
        // adapterPosition is captured when the request starts and handed back on success; the
        // ChatMessage in the response is not used.
        addSubscription(mRequestManager.deleteMessage(chatMessage.id(), new ResponseSubscriber<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage chatMessage) {
                mView.onDeleteMessageSuccess(adapterPosition);
            }

            @Override
            public void onError(RetrofitException e, @Nullable Integer errorRes, @Nullable String message) {
                mView.onDeleteMessageFail(errorRes, message);
            }
        }));
    }

    /**
     * The four upload helpers differ only in the RequestManager endpoint, and each sends the
     * attachment's fileUri.
     */
    private void uploadImage(AttachmentModel image) {
        addSubscription(mRequestManager.uploadImage(image.fileUri(), createUploadSubscriber(image)));
    }

    private void uploadVideo(AttachmentModel video) {
        addSubscription(mRequestManager.uploadVideo(video.fileUri(), createUploadSubscriber(video)));
    }

    private void uploadAudioFile(AttachmentModel audioFile) {
        addSubscription(mRequestManager.uploadAudio(audioFile.fileUri(), createUploadSubscriber(audioFile)));
    }

    private void uploadFile(AttachmentModel file) {
        addSubscription(mRequestManager.uploadFile(file.fileUri(), createUploadSubscriber(file)));
    }
}
