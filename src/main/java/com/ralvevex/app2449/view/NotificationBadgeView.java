/*
 * Small badge that inflates a text layout and has setters for the count text, the text colour and
 * the tint of the text view's background drawable.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.ColorFilterHelper;

public class NotificationBadgeView extends FrameLayout {

    private TextView mNotificationBadge;

    public NotificationBadgeView(Context context) {
        super(context);
        init();
    }

    public NotificationBadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View rootView = inflate(getContext(), R.layout.content_badge_text, this);
        mNotificationBadge = rootView.findViewById(R.id.notification_counter_tv);
    }

    public void setNotificationCount(int notifyCount) {
        // Any int is shown as its decimal string. Zero and negative values are displayed as they
        // are, with no hiding or capping.
        mNotificationBadge.setText(String.valueOf(notifyCount));
    }

    public void setBadgeColor(int color) {
        // The colour goes to the text view's current background drawable, not to this frame's own
        // background.
        Drawable buttonDrawable = mNotificationBadge.getBackground();
        ColorFilterHelper.colorifyDrawable(buttonDrawable, color);
    }

    public void setTextColor(int color) {
        mNotificationBadge.setTextColor(color);
    }
}
