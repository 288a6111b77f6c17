/*
 * Blueberry variant of the feed event item. After inflation it caches the time and place text
 * views, fills them when initTimeAndPlace receives the two strings, and styles the details button
 * in the brand color. It also picks the Blueberry placeholder drawable.
 */
package com.ralvevex.app2449.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.feed.BaseFeedEventView;

public class BlueberryFeedEventView extends BaseFeedEventView {

    /**
     * Null until onViewInflated runs. initTimeAndPlace dereferences both fields, so calling it
     * before inflation would throw a NullPointerException.
     */
    private TextView mTimeView;
    private TextView mPlaceView;

    public BlueberryFeedEventView(Context context) {
        super(context);
    }

    public BlueberryFeedEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_event_blueberry_layout;
    }

    @Override
    protected void onViewInflated(View inflatedView) {
        // The casts throw ClassCastException if the views under the time or place ids are not
        // TextViews. A missing id leaves the field null.
        mTimeView = (TextView) inflatedView.findViewById(R.id.time);
        mPlaceView = (TextView) inflatedView.findViewById(R.id.place);
    }

    @Override
    protected int getPlaceholderId() {
        return R.drawable.ic_blueberry_placeholder;
    }

    @Override
    protected void initTimeAndPlace(String time, String place) {
        mTimeView.setText(time);
        mPlaceView.setText(place);
    }

    @Override
    protected void initDetailsButton(TextView detailsButton) {
        int brandColor = mMenuController.getBrandColor();
        detailsButton.setBackground(ButtonStyleFactoryKt.borderedButtonBg(detailsButton.getResources(), brandColor));
        detailsButton.setTextColor(ButtonStyleFactoryKt.borderedButtonTextColor(brandColor));
    }
}
