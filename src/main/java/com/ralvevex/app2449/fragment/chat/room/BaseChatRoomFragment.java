/*
 * Abstract chat-room screen that shows one conversation's messages in a reversed list, sends text,
 * file and location messages through a ChatRoomPresenter, and reacts to chat events posted on the
 * default EventBus. onViewCreated builds the presenter, restores the account and sets up the
 * views, then either asks for the admin conversation or requests the first page of messages.
 * Presenter callbacks such as onMessagesReceived, onMessageSentSuccess, onMessageSentError and
 * onUploadSuccess feed results back into the adapter and input state. mMessageToSend is shared
 * between calls: each send path sets it before the request, and the upload and error callbacks
 * read it later. Subclasses supply the layout, toolbar setup and title.
 */
package com.ralvevex.app2449.fragment.chat.room;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.about.Coordinates;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.model.chat.ChatConversationData;
import com.ralvevex.app2449.model.chat.ChatCreateMessage;
import com.ralvevex.app2449.model.chat.ChatInitialMessage;
import com.ralvevex.app2449.model.chat.ChatIsTypingModel;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.ListItem;
import com.ralvevex.app2449.model.chat.MessageStatus;
import com.ralvevex.app2449.model.chat.MessageType;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.eventbus.DrawerOpenedEvent;
import com.ralvevex.app2449.model.eventbus.chat.ChatIsTypingEvent;
import com.ralvevex.app2449.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app2449.model.eventbus.chat.ChatMessageSeenEvent;
import com.ralvevex.app2449.model.eventbus.chat.ChatOpenedEvent;
import com.ralvevex.app2449.model.eventbus.chat.OpenMapEvent;
import com.ralvevex.app2449.model.file.AttachmentModel;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.ralvevex.app2449.model.file.UploadedFileModel;
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app2449.recycler.decoration.HorizontalSpaceItemDecoration;
import com.ralvevex.app2449.service.ChatService;
import com.ralvevex.app2449.util.AdjustKeyboardUtil;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ChatRoomHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.IntentUtils;
import com.ralvevex.app2449.util.PendingUIExecutor;
import com.ralvevex.app2449.util.SoftKeyboardUtils;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.listener.SimpleTextWatcher;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.view.ChatBottomPicker;
import com.ralvevex.app2449.view.PlaceholderView;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseChatRoomFragment extends BaseFragment implements ChatRoomContract.View {

    public static final String TAG = BaseChatRoomFragment.class.getSimpleName();

    /**
     * Argument key for a serializable ChatConversationData. Callers must supply it, because
     * onCreate leaves mConversationData null without it and onViewCreated reads it
     * unconditionally.
     */
    public static final String CHAT_CONVERSATION_DATA = "CHAT_CONVERSATION_DATA";

    /**
     * Zoom level passed to the external map application when a location message is opened.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 17f;

    /**
     * Minimum gap in milliseconds between is-typing notifications. For example, edits at t, t+1000
     * and t+3500 send at t and at t+3500 only, since 3500 > 3000.
     */
    private static final int TYPING_LETTER_TIME_INTERVAL = 3000;
    private static final int SHOW_IS_TYPING_DURATION = 4000;
    /**
     * Static, so one executor with the 4000 ms duration serves every instance of this fragment.
     */
    private static final PendingUIExecutor IS_TYPING_EXECUTOR = new PendingUIExecutor(SHOW_IS_TYPING_DURATION);

    @BindColor(R.color.text_blue_grey_700)
    int mPlayingAudioTextColor;

    /**
     * Throttles is-typing requests. The timestamp is updated only when a request is actually sent,
     * so edits made before a conversation id exists never start the throttle window.
     */
    private SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            if (System.currentTimeMillis() - mSentIsTypingTime > TYPING_LETTER_TIME_INTERVAL) {
                if (mConversationData.hasConversationId()) {
                    mPresenter.sendIsTyping(mConversationData.conversationId());
                    mSentIsTypingTime = System.currentTimeMillis();
                }
            }
        }
    };

    /**
     * Epoch milliseconds of the last is-typing request. It starts at 0, so the first edit after
     * opening always passes the interval check.
     */
    private long mSentIsTypingTime;
    private LinearLayoutManager mLayoutManager;
    /**
     * mIsLoading stops the scroll listener from starting a second page load. mIsVisible is true
     * between onResume and onPause and decides register versus unregister in onMessageSentSuccess.
     */
    private boolean mIsLoading, mIsVisible;
    /**
     * Latest page returned by the presenter. The scroll listener reads its isLast flag and the id
     * of its last message as the cursor for the next page.
     */
    private PaginationResponse<ChatMessage> mChatMessagePaginationResponse;

    @BindView(R.id.overlay) FrameLayout mOverlay;
    @BindView(R.id.message_et) EditText mMessageEdit;
    @BindView(R.id.chat_bottom_picker_container) ChatBottomPicker mBottomPicker;
    @BindView(R.id.is_typing) View mIsTypingView;
    @BindView(R.id.empty_placeholder) PlaceholderView mPlaceholder;
    @BindView(R.id.recycler) RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    /**
     * Conversation taken from the arguments and mutated here: the id is filled in after the admin
     * lookup or the first successful send, and the initial message is cleared once it has been
     * sent.
     */
    private ChatConversationData mConversationData;
    /**
     * Message currently being built or sent. The send, retry, upload and location paths overwrite
     * it, and onUploadSuccess and onMessageSentError read it.
     */
    private ChatCreateMessage mMessageToSend;
    private ChatRoomContract.Presenter mPresenter;
    private ChatRoomAdapter mMessageAdapter;
    private Account mAccount;
    private AdjustKeyboardUtil mAdjustKeyboardUtil;

    /**
     * Host activity viewed as a MenuController. It supplies the account manager and the brand
     * color, and it is passed to the presenter, adapter and picker.
     */
    protected MenuController mMenuController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu is invoked and can hide the activity's menu group.
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(CHAT_CONVERSATION_DATA)) {
            mConversationData = (ChatConversationData) bundle.getSerializable(CHAT_CONVERSATION_DATA);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The host activity is expected to implement MenuController. Everything from onViewCreated
        // onward uses this reference.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // The layout comes from the subclass. The view is not attached here because the fragment
        // manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Order matters here. The presenter must exist before any request below, and mAccount must
        // be restored before any send path calls mAccount.id().
        EventBus.getDefault().post(new ChatOpenedEvent(mConversationData.conversationId()));
        mPresenter = new ChatRoomPresenter(this, mMenuController);
        mAccount = mMenuController.getAccountManager().restoreAccount();

        // Returning false lets the touch continue to the views underneath, while still counting it
        // as a user interaction that may mark messages seen.
        mOverlay.setOnTouchListener((vi, ev) -> {
            onUserInteraction();
            return false;
        });

        mPlaceholder.setColor(mMenuController.getBrandColor());

        initRecycler();
        initToolbar();
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);

        mMessageEdit.requestFocus();
        SoftKeyboardUtils.showKeyboard(getActivity(), mMessageEdit);
        mMessageEdit.addTextChangedListener(mSimpleTextWatcher);

        // Registration is undone in onDestroyView. Events posted before this point are not
        // delivered to the subscribers below.
        ChatService.tryConnect(getContext());
        EventBus.getDefault().register(this);

        // A new admin chat without an id first asks the server for the admin conversation, and the
        // reply arrives in onConversationWithAdminReceived. Any other case requests the first
        // page, which only shows the placeholder if there is still no id.
        if (!mConversationData.hasConversationId() && mConversationData.isPendingUserAdmin()) {
            mPresenter.requestConversationWithAdmin();
        } else {
            requestMessagesList(null, false);
        }

        mBottomPicker.setFragment(this);
        mBottomPicker.setMenuController(mMenuController);
        // Picker item clicks arrive back in this fragment's callbacks.
        mBottomPicker.setOnPickerItemsClickListener(this);
    }

    /**
     * Subclasses that override this must call super, because it creates mLayoutManager and
     * mMessageAdapter, which nearly every other method uses. reverseLayout is true, so adapter
     * position 0 sits at the bottom of the screen.
     */
    @CallSuper
    protected void initRecycler() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setEmptyView(mPlaceholder);
        mRecycler.addOnScrollListener(mOnScrollListener);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        mRecycler.setLayoutManager(mLayoutManager);
        mMessageAdapter = new ChatRoomAdapter(mMenuController, this);
        mRecycler.setAdapter(mMessageAdapter);

        mRecycler.addItemDecoration(new HorizontalSpaceItemDecoration(getContext()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Picker state is saved here and restored in onActivityCreated, which runs after the views
        // have been bound.
        mBottomPicker.saveState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        if (bundle != null) {
            mBottomPicker.restoreState(bundle);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        // Unregistering happens here, before super, so that no bus event reaches the adapter after
        // the view is gone. Audio playback is stopped for the same reason.
        EventBus.getDefault().unregister(this);
        mMessageAdapter.stopPlaying();

        super.onDestroyView();
    }

    /**
     * Locks the input and the send button while a request is in flight. clearMessage unlocks both
     * on success or error.
     */
    private void onMessageSent() {
        Timber.d("onMessageSent");
        enableMessageEdit(false);
        mBottomPicker.setSendButtonEnable(false);
    }

    /**
     * The first successful send in a new conversation supplies the conversation id. The chat is
     * then registered or unregistered according to visibility, the same way onResume and onPause
     * do it. Finally, any stored unsent copy is dropped and the message is added unless the
     * adapter already holds it.
     */
    @Override
    public void onMessageSentSuccess(ChatMessage removedMessage) {
        clearMessage();
        if (!mConversationData.hasConversationId()) {
            String conversationId = removedMessage.conversationId();
            mConversationData.setConversationId(conversationId);
            if (mIsVisible) {
                mPresenter.unregisterChat(conversationId);
            } else {
                mPresenter.registerChat(conversationId);
            }
        }
        mPresenter.removeNotSentMessageIfNeed(removedMessage);
        mMessageAdapter.addMessageIfNotExist(removedMessage, mConversationData.conversationId());
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh AdjustKeyboardUtil is created on every start with the current root view, and it
        // is disabled again in onStop.
        mAdjustKeyboardUtil = new AdjustKeyboardUtil(getActivity(), getView());
        mAdjustKeyboardUtil.enable();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdjustKeyboardUtil.disable();
    }

    /**
     * Restores the editable state set by enableMessageEdit(false), empties the text and refocuses
     * the field.
     */
    private void clearMessage() {
        Timber.d("clearMessage");
        enableMessageEdit(true);
        mBottomPicker.setSendButtonEnable(true);
        mMessageEdit.getText().clear();
        mMessageEdit.requestFocus();
    }

    /**
     * Turns the failed message into a retry entry, typed LOCATION when it carried a location and
     * SIMPLE otherwise. The entry is saved through the presenter and inserted at position 0, which
     * is the bottom of the reversed list.
     */
    @Override
    public void onMessageSentError() {
        Timber.e("onMessageSentError");
        clearMessage();
        if (mMessageToSend != null) {
            ChatMessage messageToRetry = mMessageToSend.createMessageToRetry(mAccount.id(),
                    mMessageToSend.getLocation() != null ? MessageType.LOCATION : MessageType.SIMPLE);
            mPresenter.saveRetryMessage(messageToRetry);
            mMessageAdapter.insertFirstAndScroll(messageToRetry);
        }
    }

    @Override
    public void onUploadSuccess(UploadedFileModel file, AttachmentModel attachmentModel) {
        Timber.d("onUploadSuccess " + file);
        // Stores the server file on the model and then sends it as an attachment of
        // mMessageToSend.
        attachmentModel.setUploadedFile(file);
        attachUploadedFilesToModel(attachmentModel);
    }

    @Override
    public void onUploadError(RetrofitException retrofitError, Integer errorCode, String errorMessage) {
        Timber.e("onUploadError " + errorMessage);
        ErrorHelper.showToast(getContext(), errorCode, errorMessage);
        // Only the send button is re-enabled here, and no message is sent.
        mBottomPicker.setSendButtonEnable(true);
    }

    @Override
    public void addNotSentMessages(List<ChatMessage> notSentMessages) {
        // Reverses the caller's list in place before handing it to the adapter.
        Collections.reverse(notSentMessages);
        mMessageAdapter.addNotSentMessages(notSentMessages);
    }

    /*
     * The edit text is disabled while a message is being sent
     * and enabled again after success/error of sending.
     */
    private void enableMessageEdit(boolean enable) {
        mMessageEdit.setClickable(enable);
        mMessageEdit.setFocusable(enable);
        mMessageEdit.setFocusableInTouchMode(enable);
        int textColor = enable ? getResources().getColor(android.R.color.black)
                : getResources().getColor(R.color.edit_text_color_disabled);
        mMessageEdit.setTextColor(textColor);
    }

    @Override
    public void onResume() {
        // While the screen is visible the chat is unregistered with the presenter. onPause
        // registers it again when it leaves the screen.
        super.onResume();
        mIsVisible = true;
        if (mConversationData.hasConversationId()) {
            mPresenter.unregisterChat(mConversationData.conversationId());
        }
        Timber.d("onResume");
        setToolbarTitle(mConversationData.title());

        SoftKeyboardUtils.setInputAdjResize(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");

        // Mirrors onResume: register the chat, stop any spinner and audio, hide the keyboard and
        // switch the window to pan mode.
        mIsVisible = false;
        if (mConversationData.hasConversationId()) {
            mPresenter.registerChat(mConversationData.conversationId());
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
        mMessageAdapter.stopPlaying();

        SoftKeyboardUtils.hideKeyboard(getActivity());
        SoftKeyboardUtils.setInputHiddenAdjPan(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results and permission results are forwarded to the picker, which started those
        // requests.
        mBottomPicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mBottomPicker.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * messageId is the paging cursor: null loads the first page, otherwise it is the id of the
     * oldest loaded message. Without a conversation id no request is made and the placeholder text
     * is shown.
     */
    private void requestMessagesList(Integer messageId, boolean loadMore) {
        Timber.d("requestMessagesList");
        mRefreshLayout.setRefreshing(false);
        if (mConversationData.hasConversationId()) {
            mPresenter.getConversationMessages(mConversationData.conversationId(), messageId, loadMore);
        } else {
            mPlaceholder.showText();
        }
    }

    @Override
    public void onConversationWithAdminReceived(ChatConversationModel conversation) {
        Timber.d("onConversationWithAdminReceived, conversation " + conversation);
        // A null conversation means there is no admin chat to load, so the spinner stops and the
        // placeholder is shown.
        if (conversation != null) {
            mConversationData.setConversationId(conversation.id());
            requestMessagesList(null, false);
        } else {
            mRefreshLayout.setRefreshing(false);
            mPlaceholder.showText();
        }
    }

    @Override
    public void onMessagesReceived(PaginationResponse<ChatMessage> messagePaginationResponse, boolean loadMore) {
        // The response is stored and mIsLoading is cleared before the empty check, so an empty
        // final page still re-enables paging and leaves the existing items unchanged.
        mChatMessagePaginationResponse = messagePaginationResponse;
        mIsLoading = false;
        List<ChatMessage> data = messagePaginationResponse.getData();
        if (Utils.isEmpty(data)) {
            mPlaceholder.showText();
        } else {
            // The raw messages are consolidated into list items, dated and added, appended when
            // loadMore is set. Then the initial message is sent once, seen receipts go out and
            // stored unsent messages are requested.
            List<ListItem> consolidateMessages = ChatRoomHelper.consolidateMessages(data);
            mMessageAdapter.updateDates(consolidateMessages);
            mMessageAdapter.addAll(consolidateMessages, loadMore);
            mMessageAdapter.filterMessageAttachments();
            trySendInitialMessage();
            mPresenter.sendSeenRequest(mMessageAdapter.getListItems(), mConversationData);
            mPresenter.tryGetNotSentMessages(mConversationData.conversationId());
        }
    }

    /**
     * This runs only after a non-empty page arrives. Clearing the initial message afterwards keeps
     * later pages or refreshes from sending it again.
     */
    private void trySendInitialMessage() {
        Timber.d("trySendInitialMessage");
        if (mConversationData.initialMessage() != null) {
            sendInitialMessage(mConversationData.initialMessage());
            mConversationData.setInitialMessage(null);
        }
    }

    /**
     * Targets in priority order: an existing conversation id, then a pending user id, then a
     * pending admin chat. Data matching none of them throws IllegalStateException.
     */
    private ChatCreateMessage createMessageToSend(String message) {
        if (mConversationData.hasConversationId()) {
            return ChatCreateMessage.conversationMessage(mConversationData.conversationId(), message);
        } else if (mConversationData.hasPendingUserId()) {
            return ChatCreateMessage.initialWithClients(
                    Collections.singletonList(mConversationData.pendingUserId()), message);
        } else if (mConversationData.isPendingUserAdmin()) {
            return ChatCreateMessage.initialWithAdmin(message);
        }
        throw new IllegalStateException("Incorrect ChatConversationData!");
    }

    /**
     * The single optional attachment of the initial message is wrapped in a one-element list.
     */
    private void sendInitialMessage(ChatInitialMessage initialMessage) {
        Timber.d("sendInitialMessage " + initialMessage);
        mMessageToSend = createMessageToSend(initialMessage.body());
        ServerAttachment attach = initialMessage.attachment();
        if (attach != null) {
            List<ServerAttachment> serverAttachments = new ArrayList<>();
            serverAttachments.add(attach);
            mMessageToSend.setAttachments(serverAttachments);
        }
        sendMessage(mMessageToSend);
    }

    private void sendMessage(String message) {
        Timber.d("sendMessage <" + message + ">");
        mMessageToSend = createMessageToSend(message);
        sendMessage(mMessageToSend);
    }

    /**
     * Every text, retry and attachment send passes through here, so the input is always locked
     * before the presenter request starts.
     */
    private void sendMessage(ChatCreateMessage message) {
        Timber.d("sendMessage");
        onMessageSent();
        mPresenter.requestSendMessage(message);
    }

    /**
     * Builds exactly one ServerAttachment. When the model has no uploaded file, only the type is
     * set. The attachment goes onto whatever mMessageToSend holds when the upload completes.
     */
    private void attachUploadedFilesToModel(AttachmentModel attachmentModel) {
        List<ServerAttachment> serverAttachments = new ArrayList<>();
        UploadedFileModel uploadedFile = attachmentModel.uploadedFile();
        ServerAttachment serverAttachment = new ServerAttachment();
        if (uploadedFile != null) {
            serverAttachment.setFileName(uploadedFile.fileName());
            serverAttachment.setThumbnail(uploadedFile.thumbnail());
            serverAttachment.setDisplayName(uploadedFile.displayName());
        }
        serverAttachment.setType(attachmentModel.type());
        serverAttachments.add(serverAttachment);

        mMessageToSend.setAttachments(serverAttachments);
        mMessageAdapter.removeUploadingMessageId(mMessageToSend.randomId());
        sendMessage(mMessageToSend);
    }

    /**
     * A seen receipt is sent only when the helper reports more than one message and the last
     * message is not yet SEEN, which avoids repeating requests on every touch.
     */
    private void onUserInteraction() {
        List<ListItem> messageList = mMessageAdapter.getListItems();
        if (ChatRoomHelper.isExistMoreThenOneMessage(messageList)) {
            ChatMessage lastMessage = ChatRoomHelper.getLastMessage(messageList);
            if (lastMessage != null && lastMessage.status() != MessageStatus.SEEN) {
                mPresenter.sendSeenRequest(messageList, mConversationData);
            }
        }
    }

    private void showIsTyping(ChatIsTypingModel isTyping) {
        Timber.d("showIsTyping " + isTyping);
        // Typing events for other conversations are ignored. For this one, the indicator is shown
        // and a hide action is handed to the shared executor.
        if (isTyping.conversationId().equals(mConversationData.conversationId())) {
            mIsTypingView.setVisibility(View.VISIBLE);
            IS_TYPING_EXECUTOR.runPending(() -> mIsTypingView.setVisibility(View.GONE));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenMapEvent(OpenMapEvent event) {
        Coordinates coordinates = event.getCoordinates();
        // Events without coordinates are ignored.
        if (coordinates != null) {
            IntentUtils.openMapApplication(
                    this, DEFAULT_ZOOM_LEVEL, coordinates.latitude(), coordinates.longitude());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerOpenedReceived(DrawerOpenedEvent event) {
        mMessageAdapter.stopPlaying();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageReceived(ChatMessageReceivedEvent event) {
        // The current conversation id is passed along so the adapter can judge the incoming
        // message against this chat. Messages arriving here and through onMessageSentSuccess both
        // go through the same if-not-exist check.
        mMessageAdapter.addMessageIfNotExist(event.chatMessage(), mConversationData.conversationId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatIsTypingReceived(ChatIsTypingEvent event) {
        showIsTyping(event.isTypingModel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageSeenReceived(ChatMessageSeenEvent event) {
        mMessageAdapter.markSeenMessages(event.seenModel(), mConversationData.conversationId());
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        // Clearing mIsLoading first lets a pull-to-refresh start over, even if a page load never
        // returned.
        mIsLoading = false;
        requestMessagesList(null, false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The activity's own menu group is hidden while this screen is shown.
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    @Override
    public void onRetryClicked(ChatMessage message) {
        Timber.d("onRetryClicked " + message);
        // Rebuilds the request from the failed message. If it fails again, onMessageSentError adds
        // another retry entry.
        mMessageToSend = ChatCreateMessage.fromChatMessage(message);
        sendMessage(mMessageToSend);
    }

    @Override
    public void removeMessage(ChatMessage message, int position) {
        mPresenter.removeMessage(message, position);
    }

    @Override
    public void onDeleteMessageFail(Integer errorCode, String message) {
        ShowToastHelper.show(getContext(), message, ToastType.ERROR);
    }

    @Override
    public void onDeleteMessageSuccess(int position) {
        mMessageAdapter.removeMessage(position);
    }

    @Override
    public void updateIsTyping() {
        // Hides the indicator and sends seen receipts for the current list.
        mIsTypingView.setVisibility(View.GONE);
        mPresenter.sendSeenRequest(mMessageAdapter.getListItems(), mConversationData);
    }

    @Override
    public void onAddAttachmentsClicked(boolean isOpened) {
        if (isOpened) {
            mBottomPicker.closePicker();
        } else {
            mBottomPicker.openPicker();
        }
    }

    @Override
    public void onSendMessageClicked(String message) {
        Timber.d("sendMessageClicked");
        // An empty message shows an info toast and sends nothing.
        if (Utils.isEmpty(message)) {
            ShowToastHelper.show(getContext(), R.string.PLEASE_TYPE_A_MESSAGE, ToastType.INFO);
        } else {
            sendMessage(message);
        }
    }

    @Override
    public void onUriReceived(Uri uri, int type) {
        // A null uri is ignored. Otherwise an empty-bodied message is prepared, a preview id is
        // marked as uploading, and the upload starts. The result arrives in onUploadSuccess or
        // onUploadError.
        if (uri != null) {
            AttachmentModel attachmentModel = new AttachmentModel(uri, type);

            mMessageToSend = createMessageToSend("");

            ChatMessage messageForPreview = ChatRoomHelper.getMessageForPreview(mMessageToSend,
                    attachmentModel, MessageType.SIMPLE, null, mAccount.id());
            mMessageAdapter.addUploadingMessageId(messageForPreview.randomId());

            mPresenter.upload(attachmentModel);
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        // The location is sent with an empty attachment list and its preview is added directly.
        // This path calls the presenter without onMessageSent, so the input stays enabled.
        mMessageToSend = createMessageToSend("");
        mMessageToSend.setLocation(location);
        mMessageToSend.setAttachments(new ArrayList<>());

        ChatMessage messageForPreview = ChatRoomHelper.getMessageForPreview(mMessageToSend,
                null, MessageType.LOCATION, location, mAccount.id());
        mMessageAdapter.add(messageForPreview);

        mPresenter.requestSendMessage(mMessageToSend);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // With the reversed layout the last visible position is the oldest message on screen,
            // which is what triggers loading older pages.
            int lastVisibleIndex = mLayoutManager.findLastVisibleItemPosition();

            if (null != mChatMessagePaginationResponse) {
                List<ChatMessage> data = mChatMessagePaginationResponse.getData();
                Timber.d("isLoading - " + mIsLoading + " isLast - " + mChatMessagePaginationResponse.isLast() + " lastVisibleIndex " + lastVisibleIndex);
                // Loading more triggers when the visible position reaches the last item of the
                // whole list.
                int lastIndex = data.size() - 1;
                // The item count includes every consolidated list item, while the cursor comes
                // only from the latest page. lastIndex >= 0 guards an empty page.
                if (!mIsLoading
                        && !mChatMessagePaginationResponse.isLast()
                        && lastIndex >= 0
                        && lastVisibleIndex == mLayoutManager.getItemCount() - 1) {
                    // Set before the request so further scroll events do not start a second page
                    // load; page arrival and onRefresh clear it.
                    mIsLoading = true;
                    mRefreshLayout.setRefreshing(true);
                    // For example, a page of 20 messages sends data.get(19).id() as the cursor,
                    // with loadMore set so the results are appended.
                    ChatMessage chatMessagePagination = data.get(lastIndex);
                    requestMessagesList(chatMessagePagination.id(), true);
                }
            }
        }
    };

    @Override
    public boolean isDrawerEnabled() {
        // The navigation drawer is disabled while this screen is shown.
        return false;
    }

    /**
     * Subclasses provide the layout. It must contain every view bound above.
     */
    @LayoutRes
    abstract int getLayoutRes();

    /**
     * Called from onViewCreated after initRecycler. Subclasses set up mToolbar here.
     */
    abstract void initToolbar();

    /**
     * Called from onResume with the conversation title.
     */
    abstract void setToolbarTitle(String mTitle);
}
