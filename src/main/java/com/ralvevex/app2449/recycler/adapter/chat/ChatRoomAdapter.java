/*
 * Feeds a chat room RecyclerView from one mutable list of ListItem entries: type 0 entries are
 * DateItem rows and type 1 entries are ChatMessage rows, and new messages go in at index 0.
 * Messages enter through addMessageIfNotExist, insertFirstAndScroll, add and addNotSentMessages,
 * which insert at the head and refresh the whole list with notifyDataSetChanged. getItemViewType
 * maps each entry to one of thirteen view-type constants by sender and attachment kind.
 * onCreateViewHolder gets the matching holder from the menu controller's main template, and
 * onBindViewHolder binds it with a background type computed by ChatRoomHelper. Two pieces of state
 * are read during binding: a set of uploading message ids and the last clicked AudioView.
 */
package com.ralvevex.app2449.recycler.adapter.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.chat.room.BackgroundType;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.ChatSeenModel;
import com.ralvevex.app2449.model.chat.DateItem;
import com.ralvevex.app2449.model.chat.ListItem;
import com.ralvevex.app2449.model.chat.MessageStatus;
import com.ralvevex.app2449.model.chat.MessageType;
import com.ralvevex.app2449.model.file.AttachmentModel;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.ralvevex.app2449.recycler.holder.chat.message.DateViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.SomebodyMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.myfile.BaseMySingleFileMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.mylocation.BaseMyLocationMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.mymessage.BaseMyMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.mysingleaudio.BaseMySingleAudioMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.mysingleimage.BaseMySingleImageMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.mysinglevideo.BaseMySingleVideoMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.somebodyfile.BaseSomebodySingleFileMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.somebodylocation.BaseSomebodyLocationMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleaudio.BaseSomebodySingleAudioMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleimage.BaseSomebodySingleImageMessageViewHolder;
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysinglevideo.BaseSomebodySingleVideoMessageViewHolder;
import com.ralvevex.app2449.util.ChatRoomHelper;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.view.audioplayer.AudioView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

public class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Each value must stay distinct because RecyclerView recycles holders per
     * view type, and a collision would hand one kind of holder to another kind's cast in
     * onBindViewHolder.
     */
    private static final int VIEW_TYPE_MY_MESSAGE = 0;
    private static final int VIEW_TYPE_SOMEBODY_MESSAGE = 1;
    private static final int VIEW_TYPE_MY_IMAGE_MESSAGE = 2;
    private static final int VIEW_TYPE_SOMEBODY_IMAGE_MESSAGE = 3;
    private static final int VIEW_TYPE_MY_VIDEO_MESSAGE = 4;
    private static final int VIEW_TYPE_SOMEBODY_VIDEO_MESSAGE = 5;
    private static final int VIEW_TYPE_MY_AUDIO_MESSAGE = 6;
    private static final int VIEW_TYPE_SOMEBODY_AUDIO_MESSAGE = 7;
    private static final int VIEW_TYPE_MY_FILE_MESSAGE = 8;
    private static final int VIEW_TYPE_SOMEBODY_FILE_MESSAGE = 9;
    private static final int VIEW_TYPE_DATE = 10;
    private static final int VIEW_TYPE_MY_LOCATION_MESSAGE = 11;
    private static final int VIEW_TYPE_SOMEBODY_LOCATION_MESSAGE = 12;

    /**
     * Backing list for every row. A position in this list is the adapter position, so any direct
     * edit must be followed by a notify call to keep the RecyclerView in step.
     */
    private final List<ListItem> mListItems = new ArrayList<>();
    private final MenuController mMenuController;
    /**
     * Handed to the own-message holders when they are created; the adapter itself only calls
     * updateIsTyping, after inserting a message through insertFirstAndScroll.
     */
    private final MessagesActionCallback mOnMessageItemClicked;
    /**
     * Random ids of own messages whose upload is still running; looked up when binding own image,
     * video, audio and file rows.
     */
    private final HashSet<String> mLoadingMessagesIds;
    /**
     * Audio view most recently clicked through the play/pause listener; shared by every audio row
     * so that starting one stops the previous one.
     */
    private AudioView mCurrentAudioView;

    public ChatRoomAdapter(MenuController menuController, MessagesActionCallback onMessageItemClicked) {
        mMenuController = menuController;
        mOnMessageItemClicked = onMessageItemClicked;
        mLoadingMessagesIds = new HashSet<>();
    }

    /**
     * Marks a message as uploading without notifying. Rows bound afterwards see the flag, while
     * rows already on screen keep their old state until something rebinds them.
     */
    public void addUploadingMessageId(String randomId) {
        mLoadingMessagesIds.add(randomId);
    }

    /**
     * Clears the uploading flag and rebinds every row so the finished message drops its uploading
     * state. Removing an id that is not in the set still triggers the full refresh.
     */
    public void removeUploadingMessageId(String randomId) {
        mLoadingMessagesIds.remove(randomId);
        notifyDataSetChanged();
    }

    private boolean isUploading(String randomId) {
        return mLoadingMessagesIds.contains(randomId);
    }

    /**
     * Inserts the whole batch at the head in its given order, so chatMessages.get(0) becomes
     * position 0. Attachments are not split and no date rows are added here.
     */
    public void addNotSentMessages(List<ChatMessage> chatMessages) {
        mListItems.addAll(0, chatMessages);
        notifyDataSetChanged();
    }

    /**
     * With clear false, the current items are dropped and replaced by the given list; with clear
     * true, the given list is appended after the existing items. The parameter shadows the field,
     * hence the this. prefix.
     */
    public void addAll(List<ListItem> mListItems, boolean clear) {
        if(!clear) {
            this.mListItems.clear();
        }
        this.mListItems.addAll(mListItems);
        notifyDataSetChanged();
    }

    /**
     * Puts a message at the head without splitting its attachments or checking for a new date
     * group, unlike insertFirstAndScroll.
     */
    public void add(ChatMessage chatMessage) {
        mListItems.add(0, chatMessage);
        notifyDataSetChanged();
    }

    /**
     * Splits the attachments of every message row into typed lists. It does not notify, so call it
     * before the rows are bound or follow it with a refresh.
     */
    public void filterMessageAttachments() {
        for(ListItem item : mListItems) {
            // Only type 1 entries are messages; date rows are skipped before the cast.
            if(item.getType() == 1) {
                filterMessageAttachments((ChatMessage) item);
            }
        }
    }

    /**
     * Removes by index (the int overload of List.remove), so position must be a current adapter
     * position; an out-of-range value throws IndexOutOfBoundsException.
     */
    public void removeMessage(int position) {
        mListItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Sorts a message's server attachments by type into image/video, audio and file lists and
     * stores all three on the message. Types other than 0, 1, 2 and 4 land in no list. With no
     * attachments it returns before setting anything, so lists already on the message stay as they
     * were. Example: types [0, 2, 1] give imagesAndVideos the first and third attachments, audios
     * the second, and an empty files list.
     */
    private void filterMessageAttachments(ChatMessage chatMessage) {
        List<ServerAttachment> imagesAndVideos = new ArrayList<>();
        List<ServerAttachment> files = new ArrayList<>();
        List<ServerAttachment> audios = new ArrayList<>();
        if(Utils.isEmpty(chatMessage.attachments())) {
            return;
        }
        for(ServerAttachment attachment : chatMessage.attachments()) {
            switch(attachment.getType()) {
                // image, video
                case 0:
                case 1:
                    imagesAndVideos.add(attachment);
                    break;
                // audio
                case 2:
                    audios.add(attachment);
                    break;
                // file
                case 4:
                    files.add(attachment);
                    break;
            }
        }

        chatMessage.setImageVideoAttachments(imagesAndVideos);
        chatMessage.setFileAttachments(files);
        chatMessage.setAudioAttachments(audios);
    }

    /**
     * Events for another conversation are ignored. Only the message whose id equals the seen
     * model's messageId becomes SEEN; other messages keep their status. The status changes in
     * place with no notify call, so visible rows show it on their next bind.
     */
    public void markSeenMessages(ChatSeenModel chatSeenModel, String conversationId) {
        Timber.d("markSeenMessages");
        if(!chatSeenModel.conversationId().equals(conversationId)) {
            return;
        }
        int messageId = chatSeenModel.messageId();
        for(ListItem item : mListItems) {
            if(item.getType() != 1) {
                continue;
            }
            ChatMessage chatMessage = (ChatMessage) item;
            if(chatMessage.id() == messageId) {
                chatMessage.setStatus(MessageStatus.SEEN);
            }
        }
    }

    /**
     * Finds the old message by equality and puts the replacement at position 0 instead of the old
     * slot. Unlike insertFirstAndScroll, it neither splits attachments nor adds a date row.
     */
    private void updateMessage(ChatMessage oldMessage, ChatMessage newMessage) {
        mListItems.remove(oldMessage);
        mListItems.add(0, newMessage);
        notifyDataSetChanged();
    }

    /**
     * Matches on randomId. If the match is still NOT_SENT, it is removed and the new copy goes
     * through insertFirstAndScroll. Any other match is swapped in by updateMessage. Without a
     * match, the message is added only when it belongs to the given conversation; the conversation
     * check applies to that branch alone. Example: a NOT_SENT row with randomId r, then an
     * incoming message with randomId r, leaves a single row r at the head with its attachments
     * split.
     */
    public void addMessageIfNotExist(ChatMessage chatMessage, String conversationId) {
        Timber.d("addMessageIfNotExist, message " + chatMessage);
        ChatMessage equalsMessage = null;
        // The first ChatMessage with an equal randomId wins; date rows are skipped.
        for(ListItem deprecatedItem : mListItems) {
            if(deprecatedItem.getType() != 1) {
                continue;
            }
            ChatMessage deprecatedChatMessage = (ChatMessage) deprecatedItem;
            if(Utils.equalsObjects(deprecatedChatMessage.randomId(), chatMessage.randomId())) {
                equalsMessage = deprecatedChatMessage;
                break;
            }
        }
        if(equalsMessage != null && equalsMessage.status() == MessageStatus.NOT_SENT) {
            mListItems.remove(equalsMessage);
            insertFirstAndScroll(chatMessage);
        } else if(equalsMessage != null) {
            updateMessage(equalsMessage, chatMessage);
        } else if(chatMessage.conversationId().equals(conversationId)) {
            insertFirstAndScroll(chatMessage);
        }
    }

    /**
     * The message is added before the date check, so ChatRoomHelper.getLastMessage already sees it
     * in the list when deciding whether a date row is needed. The typing callback runs after the
     * refresh.
     */
    public void insertFirstAndScroll(ChatMessage chatMessage) {
        filterMessageAttachments(chatMessage);
        mListItems.add(0, chatMessage);
        if(ChatRoomHelper.isNewDate(chatMessage, ChatRoomHelper.getLastMessage(mListItems))) {
            ChatRoomHelper.addNewDateGroup(chatMessage, mListItems);
        }
        notifyDataSetChanged();
        mOnMessageItemClicked.updateIsTyping();
    }

    /**
     * Collects matches first and removes them afterwards, because removing while iterating
     * mListItems would throw ConcurrentModificationException. removeAll drops every element equal
     * to one of the collected ones.
     */
    public void updateDates(List<ListItem> datesForDeleting) {
        List<ListItem> itemsForDeleting = new ArrayList<>();
        for(ListItem listItem : mListItems) {
            if(datesForDeleting.contains(listItem)) {
                itemsForDeleting.add(listItem);
            }
        }
        mListItems.removeAll(itemsForDeleting);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, so the RecyclerView keeps the old item count until a
     * notify call follows.
     */
    public void clear() {
        mListItems.clear();
    }

    /**
     * Returns the live list, not a copy; edits made through it trigger no notifications.
     */
    public List<ListItem> getListItems() {
        return mListItems;
    }

    /**
     * Type 0 entries are date rows. SIMPLE messages for which hasOnlyOneAttachment holds get a
     * media view type; other SIMPLE messages go through getPreviewMessageViewType. Every other
     * message type maps to a location row chosen by isOwn.
     */
    @Override
    public int getItemViewType(int position) {
        ListItem listItem = mListItems.get(position);
        if(listItem.getType() == 0) {
            return VIEW_TYPE_DATE;
        }
        // Any entry whose type is not 0 is treated as a ChatMessage here.
        ChatMessage chatMessage = (ChatMessage) listItem;
        if(chatMessage.getMessageType() == MessageType.SIMPLE) {
            if(chatMessage.hasOnlyOneAttachment()) {
                return getMessageViewType(chatMessage);
            } else {
                return getPreviewMessageViewType(chatMessage);
            }
        }
        return chatMessage.isOwn() ?
                VIEW_TYPE_MY_LOCATION_MESSAGE : VIEW_TYPE_SOMEBODY_LOCATION_MESSAGE;
    }

    /**
     * Picks a view type from the first attachment's type and the owner flag; for example, type 2
     * from another user gives VIEW_TYPE_SOMEBODY_AUDIO_MESSAGE. Any type outside 0, 1, 2 and 4
     * throws IllegalStateException during layout.
     */
    private int getMessageViewType(ChatMessage chatMessage) {
        ServerAttachment attachment = chatMessage.firstAttachment();
        boolean isFromMe = chatMessage.isOwn();
        switch(attachment.getType()) {
            case 0:
                return isFromMe ? VIEW_TYPE_MY_IMAGE_MESSAGE : VIEW_TYPE_SOMEBODY_IMAGE_MESSAGE;
            case 1:
                return isFromMe ? VIEW_TYPE_MY_VIDEO_MESSAGE : VIEW_TYPE_SOMEBODY_VIDEO_MESSAGE;
            case 2:
                return isFromMe ? VIEW_TYPE_MY_AUDIO_MESSAGE : VIEW_TYPE_SOMEBODY_AUDIO_MESSAGE;
            case 4:
                return isFromMe ? VIEW_TYPE_MY_FILE_MESSAGE : VIEW_TYPE_SOMEBODY_FILE_MESSAGE;
            default:
                throw new IllegalStateException("Unknown type of file " + attachment);
        }
    }

    /**
     * A non-null AttachmentModel with type 0, 1, 2 or 4 selects the own media view type whatever
     * isOwn says. A null model, or any other type, falls back to the plain text row for the
     * sender.
     */
    private int getPreviewMessageViewType(ChatMessage chatMessage) {
        AttachmentModel attachment = chatMessage.getAttachmentModel();
        if(attachment != null) {
            switch(attachment.type()) {
                case 0:
                    return VIEW_TYPE_MY_IMAGE_MESSAGE;
                case 1:
                    return VIEW_TYPE_MY_VIDEO_MESSAGE;
                case 2:
                    return VIEW_TYPE_MY_AUDIO_MESSAGE;
                case 4:
                    return VIEW_TYPE_MY_FILE_MESSAGE;
            }
        }
        return chatMessage.isOwn() ? VIEW_TYPE_MY_MESSAGE : VIEW_TYPE_SOMEBODY_MESSAGE;
    }

    /**
     * Own-message holders get the action callback and the other-user holders do not. The date row
     * and the other-user text row are inflated here from layout ids; the rest come ready-made from
     * the template. The null default is not reached for types from getItemViewType, which returns
     * only the listed constants.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.d("onCreateViewHolder " + viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch(viewType) {
            case VIEW_TYPE_MY_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMyMessageViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_MESSAGE:
                return new SomebodyMessageViewHolder(inflater.inflate(mMenuController.getMainTemplate().getChatRoomSomebodyMessageLayoutId(), parent, false), mMenuController);
            case VIEW_TYPE_MY_IMAGE_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMySingleImageViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_IMAGE_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomSomebodySingleImageViewHolder(mMenuController, parent);
            case VIEW_TYPE_MY_VIDEO_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMyVideoViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_VIDEO_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomSomebodyVideoViewHolder(mMenuController, parent);
            case VIEW_TYPE_MY_AUDIO_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMySingleAudioViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_AUDIO_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomSomebodySingleAudioViewHolder(mMenuController, parent);
            case VIEW_TYPE_MY_FILE_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMySingleFileViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_FILE_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomSomebodySingleFileViewHolder(mMenuController, parent);
            case VIEW_TYPE_DATE:
                return new DateViewHolder(inflater.inflate(mMenuController.getMainTemplate().getChatRoomDateLayoutId(), parent, false));
            case VIEW_TYPE_MY_LOCATION_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMyLocationViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_LOCATION_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomSomebodyLocationViewHolder(mMenuController, parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Timber.d("onBindViewHolder " + holder);
        // Switches on the type the holder was created for, then casts the entry at position. The
        // holder kind and the entry kind therefore have to agree with getItemViewType for that
        // position.
        int viewType = holder.getItemViewType();

        if(viewType == VIEW_TYPE_DATE) {
            DateItem dateItem = (DateItem) mListItems.get(position);
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            dateViewHolder.bind(dateItem);
            return;
        }

        ChatMessage chatMessage = (ChatMessage) mListItems.get(position);
        switch(viewType) {
            case VIEW_TYPE_MY_MESSAGE:
                BaseMyMessageViewHolder myMessageViewHolder = (BaseMyMessageViewHolder) holder;
                // The background type depends on the list and the position, not only on this
                // message; the adapter's full refreshes rebind every row after each insert or
                // removal.
                BackgroundType myMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                myMessageViewHolder.bind(chatMessage, myMessageViewBackgroundType);
                break;
            case VIEW_TYPE_SOMEBODY_MESSAGE:
                SomebodyMessageViewHolder somebodyMessageViewHolder = (SomebodyMessageViewHolder) holder;
                BackgroundType somebodyMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                somebodyMessageViewHolder.bind(chatMessage, somebodyMessageViewBackgroundType);
                break;
            case VIEW_TYPE_MY_IMAGE_MESSAGE:
                BaseMySingleImageMessageViewHolder myImageMessageViewHolder = (BaseMySingleImageMessageViewHolder) holder;
                BackgroundType myImageMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                // Only own media rows receive the upload flag, looked up by the message's
                // randomId.
                myImageMessageViewHolder.bind(chatMessage, myImageMessageViewBackgroundType, isUploading(chatMessage.randomId()));
                break;
            case VIEW_TYPE_SOMEBODY_IMAGE_MESSAGE:
                BaseSomebodySingleImageMessageViewHolder somebodyImageMessageViewHolder = (BaseSomebodySingleImageMessageViewHolder) holder;
                BackgroundType somebodyImageMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                somebodyImageMessageViewHolder.bind(chatMessage, somebodyImageMessageViewBackgroundType);
                break;
            case VIEW_TYPE_MY_VIDEO_MESSAGE:
                BaseMySingleVideoMessageViewHolder myVideoMessageViewHolder = (BaseMySingleVideoMessageViewHolder) holder;
                BackgroundType myVideoMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                myVideoMessageViewHolder.bind(chatMessage, myVideoMessageViewBackgroundType, isUploading(chatMessage.randomId()));
                break;
            case VIEW_TYPE_SOMEBODY_VIDEO_MESSAGE:
                BaseSomebodySingleVideoMessageViewHolder somebodyVideoMessageViewHolder = (BaseSomebodySingleVideoMessageViewHolder) holder;
                BackgroundType somebodyVideoMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                somebodyVideoMessageViewHolder.bind(chatMessage, somebodyVideoMessageViewBackgroundType);
                break;
            case VIEW_TYPE_MY_AUDIO_MESSAGE:
                BaseMySingleAudioMessageViewHolder myAudioMessageViewHolder = (BaseMySingleAudioMessageViewHolder) holder;
                BackgroundType myAudioMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                // Each bind creates a new listener, but all of them write to the same
                // mCurrentAudioView.
                myAudioMessageViewHolder.bind(chatMessage, myAudioMessageViewBackgroundType, isUploading(chatMessage.randomId()), onAudioPlayPauseClicked());
                break;
            case VIEW_TYPE_SOMEBODY_AUDIO_MESSAGE:
                BaseSomebodySingleAudioMessageViewHolder somebodyAudioMessageViewHolder = (BaseSomebodySingleAudioMessageViewHolder) holder;
                BackgroundType somebodyAudioMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                somebodyAudioMessageViewHolder.bind(chatMessage, somebodyAudioMessageViewBackgroundType, onAudioPlayPauseClicked());
                break;
            case VIEW_TYPE_MY_FILE_MESSAGE:
                BaseMySingleFileMessageViewHolder myFileMessageViewHolder = (BaseMySingleFileMessageViewHolder) holder;
                BackgroundType myFileMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                myFileMessageViewHolder.bind(chatMessage, myFileMessageViewBackgroundType, isUploading(chatMessage.randomId()));
                break;
            case VIEW_TYPE_SOMEBODY_FILE_MESSAGE:
                BaseSomebodySingleFileMessageViewHolder somebodyFileMessageViewHolder = (BaseSomebodySingleFileMessageViewHolder) holder;
                BackgroundType somebodyFileMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                somebodyFileMessageViewHolder.bind(chatMessage, somebodyFileMessageViewBackgroundType);
                break;
            case VIEW_TYPE_MY_LOCATION_MESSAGE:
                BaseMyLocationMessageViewHolder myLocationMessageViewHolder = (BaseMyLocationMessageViewHolder) holder;
                BackgroundType myLocationMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                myLocationMessageViewHolder.bind(chatMessage, myLocationMessageViewBackgroundType);
                break;
            case VIEW_TYPE_SOMEBODY_LOCATION_MESSAGE:
                BaseSomebodyLocationMessageViewHolder somebodyLocationMessageViewHolder = (BaseSomebodyLocationMessageViewHolder) holder;
                BackgroundType somebodyLocationMessageViewBackgroundType = ChatRoomHelper.getMessageBackgroundType(mListItems, position);
                somebodyLocationMessageViewHolder.bind(chatMessage, somebodyLocationMessageViewBackgroundType);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    /**
     * Each click stops the previously clicked view if it is a different one, then records the
     * clicked view. Example: A is current and B is pressed, so A.stop() runs and B becomes
     * current; pressing B again stops nothing because equals matches.
     */
    private AudioView.OnPlayPauseClickListener onAudioPlayPauseClicked() {
        return (recorderView) -> {
            stopPlaying(recorderView);
            mCurrentAudioView = recorderView;
        };
    }

    private void stopPlaying(AudioView recorderView) {
        if(mCurrentAudioView != null && !mCurrentAudioView.equals(recorderView)) {
            mCurrentAudioView.stop();
        }
    }

    /**
     * Stops the last clicked audio view. The reference is kept, so a later click on another view
     * calls stop on this one again.
     */
    public void stopPlaying() {
        if(mCurrentAudioView != null) {
            mCurrentAudioView.stop();
        }
    }

    /**
     * Own-message holders receive this at creation; the adapter calls updateIsTyping after each
     * head insert made through insertFirstAndScroll.
     */
    public interface MessagesActionCallback {
        void onRetryClicked(ChatMessage chatMessage);
        void removeMessage(ChatMessage chatMessage, int position);
        void updateIsTyping();
    }
}
