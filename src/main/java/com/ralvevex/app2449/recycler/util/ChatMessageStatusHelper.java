/*
 * Renders a chat message's delivery state in two views. An unsent message shows only the failure
 * icon; any other message shows its time label with a leading icon for its status. The public
 * initStatus chooses which view is visible and sets the time, and the private overload chooses the
 * icon.
 */
package com.ralvevex.app2449.recycler.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.MessageStatus;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.ralvevex.app2449.util.TimeUtilsKt;

public class ChatMessageStatusHelper {

    public static void initStatus(ChatMessage message,
                                  TextView statusView, 
                                  ImageView statusFailedView, 
                                  int messageStatusColor) {
        MessageStatus status = message.status();
        // Both visibilities are set in each branch, so a recycled row keeps neither view from its
        // previous state.
        if (status == MessageStatus.NOT_SENT) {
            statusFailedView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        } else {
            statusFailedView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(TimeUtilsKt.getDefaultTime(message.createdOn()));

            initStatus(status, statusView, messageStatusColor);
        }
        
    }

    private static void initStatus(MessageStatus messageStatus, 
                                   TextView textView, 
                                   int messageStatusColor) {
        // A null status reaches this point from the public method, since null is not NOT_SENT. It
        // clears the icon here, because a switch on a null enum would throw.
        if (messageStatus == null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        switch (messageStatus) {
            case SENT:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_sent, 0, 0, 0);
                break;
            case SEEN:
                // Only SEEN is tinted, with the caller's messageStatusColor. SENT uses its
                // drawable as is, and every other status clears the icon.
                Drawable drawable = textView.getResources().getDrawable(R.drawable.ic_message_seen);
                ColorFilterHelper.colorifyDrawable(drawable, messageStatusColor);
                Drawable seenDrawableLeft = drawable;
                textView.setCompoundDrawablesWithIntrinsicBounds(seenDrawableLeft, null, null, null);
                break;
            default:
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
