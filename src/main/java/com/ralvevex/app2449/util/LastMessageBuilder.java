/*
 * Produces a one-line preview of a conversation's last message. The text body is returned as is
 * when present. Otherwise a label is built from localized strings for the attachment types, with
 * the most frequent type first, and a location label is used only when there are no attachments.
 * The result is an empty string when the message has no body, no attachments and no location.
 */
package com.ralvevex.app2449.util;

import android.content.Context;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.file.ServerAttachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LastMessageBuilder {

    public static String getLastMessage(ChatConversationModel model, Context context) {
        String body = model.lastMessage().body();
        if (!Utils.isEmpty(body)) {
            return body;
        }

        return getLastMessageString(model, context);
    }

    private static String getLastMessageString(ChatConversationModel model, Context context) {
        // These are attachment counts keyed by type, already in descending order of count. For
        // types 0, 1, 1 this yields {1=2, 0=1}, so the video label comes before the image label.
        LinkedHashMap<Integer, Integer> attachments = getAttachmentsMessage(model.lastMessage().attachments());
        StringBuilder stringBuilder = new StringBuilder();
        Location location = model.lastMessage().getLocation();

        if(new ArrayList<>(attachments.entrySet()).size() > 0) {
            for (Map.Entry<Integer, Integer> entry : attachments.entrySet()) {
                // Labels are appended back to back with no separator, and type keys not listed
                // here add nothing to the preview.
                switch (entry.getKey()) {
                    case 0:
                        stringBuilder.append(context.getString(R.string.ATTACHMENT_IMAGE));
                        break;
                    case 1:
                        stringBuilder.append(context.getString(R.string.ATTACHMENT_VIDEO));
                        break;
                    case 2:
                        stringBuilder.append(context.getString(R.string.ATTACHMENT_AUDIO));
                        break;
                    case 4:
                        stringBuilder.append(context.getString(R.string.ATTACHMENT_FILE));
                        break;
                }
            }
        } else if (location != null) {
            stringBuilder.append(context.getString(R.string.LOCATION));
        }

        return String.valueOf(stringBuilder);
    }

    /**
     * Counts how many attachments share each type, then hands the tally to sortByComparator for
     * ordering.
     */
    private static LinkedHashMap<Integer, Integer> getAttachmentsMessage(List<ServerAttachment> serverAttachment) {
        LinkedHashMap<Integer, Integer> sortedMap = new LinkedHashMap<>();
        for(ServerAttachment atachmentEntry: serverAttachment) {
            Integer key = atachmentEntry.getType();
            if (sortedMap.containsKey(key))
                sortedMap.put(key, sortedMap.get(key) + 1);
            else
                sortedMap.put(key, 1);
        }

        return sortByComparator(sortedMap);
    }

    /**
     * Rebuilds the map in descending order of count. Collections.sort is stable, so types with
     * equal counts keep the order in which they were first seen among the attachments.
     */
    private static LinkedHashMap<Integer, Integer> sortByComparator(LinkedHashMap<Integer, Integer> unsortMap) {
        List<Map.Entry<Integer, Integer>> list = new LinkedList<Map.Entry<Integer, Integer>>(unsortMap.entrySet());
        // Comparing o2 to o1 reverses the natural order, so the largest count comes first.
        Collections.sort(list, (o1, o2) -> (o2.getValue()).compareTo(o1.getValue()));
        LinkedHashMap<Integer, Integer> sortedMap = new LinkedHashMap<Integer, Integer>();
        for (Map.Entry<Integer, Integer> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }
}
