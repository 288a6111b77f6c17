/*
 * Substance-styled event feed item that fills the base event view's hooks: its layout, its
 * placeholder drawable and a details-button background built from the menu controller's brand
 * gradient. Time and place share one text view, which is found once the view is inflated.
 */
package com.ralvevex.app2449.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.feed.BaseFeedEventView;

public class SubstanceFeedEventView extends BaseFeedEventView {

    /**
     * Assigned only in onViewInflated, so initTimeAndPlace needs that hook to have run first or it
     * throws a NullPointerException.
     */
    private TextView mTimePlaceView;

    public SubstanceFeedEventView(Context context) {
        super(context);
    }

    public SubstanceFeedEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_event_substance_layout;
    }

    @Override
    protected void initDetailsButton(TextView button) {
        button.setBackground(ButtonStyleFactoryKt.substanceButtonBg(button.getResources(), mMenuController.getBrandGradient()));
    }

    @Override
    protected void onViewInflated(View v) {
        mTimePlaceView = v.findViewById(R.id.event_time_place);
    }

    @Override
    protected void initTimeAndPlace(String time, String place) {
        // Joins both values with a comma and a space, e.g. time "18:00" and place "Hall A" show as
        // "18:00, Hall A". A null part shows as the text "null".
        mTimePlaceView.setText(time + ", " + place);
    }

    @Override
    protected int getPlaceholderId() {
        return R.drawable.ic_substance_placeholder;
    }
}
