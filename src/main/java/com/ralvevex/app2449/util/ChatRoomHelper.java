/*
 * Turns chat messages into the flat list of messages and date separators that the chat room shows,
 * and picks and applies the bubble shape for each message. consolidateMessages groups messages by
 * the Date that TimeUtilsKt.getDate gives for their creation time, using groupDataIntoHashMap,
 * then emits the newest date group first with each DateItem placed after its messages;
 * addNewDateGroup keeps that same order when it prepends a single message.
 * getMessageBackgroundType reads a message's neighbours in that list to choose a BackgroundType,
 * which setupMessageBackground and setupImageMsgBackground turn into drawables or image corner
 * radii from the controller's main template. getMessageForPreview builds a local own message
 * marked NOT_SENT so it can be listed right away.
 */
package com.ralvevex.app2449.util;

import android.support.v7.widget.CardView;
import android.view.View;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.chat.room.BackgroundType;
import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.chat.ChatCreateMessage;
import com.ralvevex.app2449.model.chat.ChatMember;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.DateItem;
import com.ralvevex.app2449.model.chat.ListItem;
import com.ralvevex.app2449.model.chat.MemberType;
import com.ralvevex.app2449.model.chat.MessageStatus;
import com.ralvevex.app2449.model.chat.MessageType;
import com.ralvevex.app2449.model.file.AttachmentModel;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMainTemplate;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class ChatRoomHelper {

    /**
     * Item count that must be exceeded for isExistMoreThenOneMessage to report true; one message
     * plus its date item makes exactly this many.
     */
    private static final int MIN_SIZE_OF_ITEMS_LIST = 2;

    /**
     * Walks the date keys from the largest down, so the output starts with the newest date group;
     * within a group the messages keep their input order and the group's DateItem is appended
     * after them. Example: messages a and b on day 1 and c on day 2 give [c, date2, a, b, date1].
     * An empty input gives an empty list.
     */
    public static List<ListItem> consolidateMessages(List<ChatMessage> chatMessages) {
        List<ListItem> items = new ArrayList<>();
        TreeMap<Date, List<ChatMessage>> hashMap = groupDataIntoHashMap(chatMessages);
        // Copies the keys into a list so they can be read by index in reverse; the TreeMap holds
        // them in ascending order.
        List<Date> keyList = new ArrayList<>(hashMap.keySet());
        for (int index = keyList.size() - 1; index >= 0; index--) {
            Date currKey = keyList.get(index);
            DateItem dateItem = new DateItem();
            dateItem.setDate(currKey);
            items.addAll(hashMap.get(currKey));
            items.add(dateItem);
        }
        return items;
    }

    /**
     * Compares the two creation times after TimeUtilsKt.getDate maps each to a Date and is true
     * when those differ; both messages must be non-null.
     */
    public static boolean isNewDate(ChatMessage message, ChatMessage prevMessage) {
        return !TimeUtilsKt.getDate(message.createdOn()).equals(TimeUtilsKt.getDate(prevMessage.createdOn()));
    }

    /**
     * Returns the first item whose type is 1, the type this class casts to ChatMessage, skipping
     * DateItems, or null if there is none. With the order built by consolidateMessages and
     * addNewDateGroup, that is the first message of the newest date group.
     */
    public static ChatMessage getLastMessage(List<ListItem> chatMessages) {
        for (ListItem item : chatMessages) {
            if(item.getType() == 1) {
                return (ChatMessage) item;
            }
        }
        return null;
    }

    /**
     * True only for a non-empty list with more than two items; for example [message, date] gives
     * false and [message, message, date] gives true.
     */
    public static boolean isExistMoreThenOneMessage(List<ListItem> items) {
        return !Utils.isEmpty(items) && items.size() > MIN_SIZE_OF_ITEMS_LIST;
    }

    /**
     * Fills a new message from the create request so it can be shown before it is confirmed:
     * status NOT_SENT, own, owned by a CLIENT member with ownerId, and stamped with the device's
     * current time in milliseconds. randomId, body, conversationId and members come from the
     * request; attachmentModel and location are stored as the caller passes them.
     */
    public static ChatMessage getMessageForPreview(ChatCreateMessage message, AttachmentModel attachmentModel, MessageType messageType, Location location, int ownerId) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setStatus(MessageStatus.NOT_SENT);
        chatMessage.setIsOwn(true);
        chatMessage.setLocation(location);
        chatMessage.setMessageType(messageType);
        chatMessage.setCreatedOn(System.currentTimeMillis());
        chatMessage.setRandomId(message.randomId());
        chatMessage.setBody(message.body());
        chatMessage.setOwner(new ChatMember(ownerId, MemberType.CLIENT));
        chatMessage.setConversationId(message.conversationId());
        chatMessage.setMembers(message.members());
        chatMessage.setAttachmentModel(attachmentModel);
        return chatMessage;
    }

    /**
     * Rounds all four corners for SINGLE and zeroes one or two of them for grouped images, using
     * the radius from the controller's main template. Own messages put the 0 in the second and/or
     * fourth argument, other senders' messages in the first and/or third, so the two sides mirror
     * each other. Example: MIDDLE for an own message passes (r, 0, r, 0).
     */
    public static void setupImageMsgBackground(MenuController controller, SelectableRoundedImageView imageView, BackgroundType backgroundType, boolean isMessageMine) {
        float chatRoomImgCornerRadiusDp = controller.getMainTemplate().getChatRoomImgCornerRadiusDp(controller.getActivity());
        switch (backgroundType) {
            case SINGLE:
                imageView.setCornerRadiiDP(chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp);
                break;
            case TOP:
                if (isMessageMine) {
                    imageView.setCornerRadiiDP(chatRoomImgCornerRadiusDp, 0, chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp);
                } else {
                    imageView.setCornerRadiiDP(0, chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp);
                }
                break;
            case BOTTOM:
                if (isMessageMine) {
                    imageView.setCornerRadiiDP(chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp, 0);
                } else {
                    imageView.setCornerRadiiDP(chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp, 0, chatRoomImgCornerRadiusDp);
                }
                break;
            case MIDDLE:
                if (isMessageMine) {
                    imageView.setCornerRadiiDP(chatRoomImgCornerRadiusDp, 0, chatRoomImgCornerRadiusDp, 0);
                } else {
                    imageView.setCornerRadiiDP(0, chatRoomImgCornerRadiusDp, 0, chatRoomImgCornerRadiusDp);
                }
                break;
        }
    }

    /**
     * Messages sharing a key are appended in input order to one list; the TreeMap sorts the keys
     * ascending, which consolidateMessages relies on when it reads them from the end.
     */
    private static TreeMap<Date, List<ChatMessage>> groupDataIntoHashMap(List<ChatMessage> chatMessages) {
        TreeMap<Date, List<ChatMessage>> groupedHashMap = new TreeMap<>();
        for (ChatMessage chatMessage : chatMessages) {
            Date date = TimeUtilsKt.getDate(chatMessage.createdOn());
            if (groupedHashMap.containsKey(date)) {
                List<ChatMessage> list = groupedHashMap.get(date);
                list.add(chatMessage);
            } else {
                List<ChatMessage> list = new ArrayList<>();
                list.add(chatMessage);
                groupedHashMap.put(date, list);
            }
        }
        return groupedHashMap;
    }

    /**
     * Same as the five-argument form with no container, so SINGLE and TOP change no visibility and
     * BOTTOM and MIDDLE pass null to setUserPhotoVisibility.
     */
    public static void setupMessageBackground(MenuController controller, BackgroundType backgroundType, View view, boolean isMessageMine) {
        setupMessageBackground(controller, backgroundType, view, null, isMessageMine);
    }

    /**
     * Sets the bubble drawable for the message's place in a run, taking the mine or other variant
     * from the main template by isOwn. SINGLE and TOP make the container visible when one is
     * given; BOTTOM and MIDDLE leave its visibility to the template's setUserPhotoVisibility,
     * which also receives isOwn.
     */
    public static void setupMessageBackground(MenuController controller, BackgroundType backgroundType, View view, CardView container, boolean isOwn) {
        AbstractMainTemplate mainTemplate = controller.getMainTemplate();
        switch (backgroundType) {
            case SINGLE:
                view.setBackgroundResource(isOwn ? mainTemplate.getChatRoomMineSingleBgDrawable() : mainTemplate.getChatRoomOtherSingleBgDrawable());
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                break;
            case TOP:
                view.setBackgroundResource(isOwn ? mainTemplate.getChatRoomMineTopBgDrawable() : mainTemplate.getChatRoomOtherTopBgDrawable());
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                break;
            case BOTTOM:
                view.setBackgroundResource(isOwn ? mainTemplate.getChatRoomMineBottomBgDrawable() : mainTemplate.getChatRoomOtherBottomBgDrawable());
                mainTemplate.setUserPhotoVisibility(isOwn, container);
                break;
            case MIDDLE:
                view.setBackgroundResource(isOwn ? mainTemplate.getChatRoomMineMiddleBgDrawable() : mainTemplate.getChatRoomOtherMiddleBgDrawable());
                mainTemplate.setUserPhotoVisibility(isOwn, container);
                break;
        }
    }

    /**
     * Chooses the shape from the items at position - 1 and position + 1; a neighbour counts only
     * if its type is 1 and its owner id equals this message's. The item at position must be a
     * ChatMessage or the cast throws. Example: in [a1, a2, date], position 0 has no previous item
     * and a matching next one, giving TOP; position 1 has a matching previous item and a date
     * next, giving BOTTOM.
     */
    public static BackgroundType getMessageBackgroundType(List<ListItem> items, int position) {
        BackgroundType backgroundType;
        ListItem prevItem = position - 1 < 0 ? null : items.get(position - 1);
        ListItem nextItem = position + 1 < items.size() ? items.get(position + 1) : null;
        int ownerId = ((ChatMessage) items.get(position)).owner().id();
        if (prevItem == null) {
            if (nextItem == null) {
                backgroundType = BackgroundType.SINGLE;
            } else {
                backgroundType = (nextItem.getType() == 1) &&
                        (((ChatMessage) nextItem).owner().id() == ownerId) ?
                        BackgroundType.TOP : BackgroundType.SINGLE;
            }
        } else if (nextItem == null) {
            // Reached for the last item in the list when a previous item exists; TOP is returned
            // whoever owns that previous item.
            backgroundType = BackgroundType.TOP;
        } else {
            boolean isPrevMessage = (prevItem.getType() == 1) &&
                    (((ChatMessage) prevItem).owner().id() == ownerId);
            boolean isNextMessage = (nextItem.getType() == 1) &&
                    (((ChatMessage) nextItem).owner().id() == ownerId);
            if (!isPrevMessage && !isNextMessage) {
                backgroundType = BackgroundType.SINGLE;
            } else if (isPrevMessage && isNextMessage) {
                backgroundType = BackgroundType.MIDDLE;
            } else if (isPrevMessage && !isNextMessage) {
                backgroundType = BackgroundType.BOTTOM;
            } else {
                backgroundType = BackgroundType.TOP;
            }
        }
        return backgroundType;
    }

    /**
     * Inserts a DateItem and then the message at index 0, leaving the message first and its date
     * after it, the order consolidateMessages builds. A DateItem is added every time, with no
     * check against the existing first group.
     */
    public static void addNewDateGroup(ChatMessage message, List<ListItem> items) {
        DateItem dateItem = new DateItem();
        dateItem.setDate(TimeUtilsKt.getDate(message.createdOn()));
        items.add(0, dateItem);
        items.add(0, message);
    }
}
