/*
 * A vertical LinearLayout that inflates a message layout into itself and then appends two button
 * TextViews, each inflated from its own layout. The first button's background is filled with the
 * brand color and the second with a fixed color. The constructor does all inflation, so
 * setMessage, setPositiveButton and setNegativeButton only set text and click listeners and can be
 * called any time afterwards. The buttons are added after the inflated children, so they sit below
 * the message, positive first.
 */
package com.ralvevex.app2449.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;

import timber.log.Timber;

public class MarketingDialogView extends LinearLayout {

    /**
     * Padding in dp on all four sides, converted to pixels for the device density by dp2px.
     */
    private static final int SIDE_PADDING_DP = 15;

    private TextView mMessageView;
    private TextView mPositiveButton;
    private TextView mNegativeButton;

    /**
     * Assigned in the constructor before init() runs, because init reads it to color the positive
     * button.
     */
    private final int mBrandColor;

    public MarketingDialogView(Context context, int brandColor) {
        super(context);
        mBrandColor = brandColor;
        init();
    }

    private void init() {
        Timber.d("init");
        setOrientation(VERTICAL);

        int sideSpacing = dp2px(SIDE_PADDING_DP);
        setPadding(sideSpacing, sideSpacing, sideSpacing, sideSpacing);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the layout's children directly to this view and
        // returns this view, so the lookup searches it.
        View view = inflater.inflate(R.layout.marketing_dialog_layout, this);
        mMessageView = (TextView) view.findViewById(R.id.message);
        mPositiveButton = createMarketingDialogPositiveButton(getContext(), this, mBrandColor);
        addView(mPositiveButton);

        mNegativeButton = createMarketingDialogNegativeButton(getContext(), this);
        addView(mNegativeButton);
    }

    private TextView createMarketingDialogPositiveButton(Context context, ViewGroup parent, int brandColor) {
        return createMarketingDialogButton(context, parent, brandColor, R.layout.content_marketing_dialog_positive_button);
    }

    private TextView createMarketingDialogNegativeButton(Context context, ViewGroup parent) {
        return createMarketingDialogButton(context, parent, Color.parseColor("#f6f6f6"), R.layout.content_marketing_dialog_negative_button);
    }

    private TextView createMarketingDialogButton(Context context, ViewGroup parent, int backgroundColor, @LayoutRes int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the parent only supplies layout params; the explicit addView
        // calls in init decide the order.
        TextView view = (TextView) inflater.inflate(layoutRes, parent, false);

        // The cast requires each button layout's background to be a GradientDrawable, otherwise it
        // throws ClassCastException. The fill is replaced with the given color and a zero-width
        // stroke removes any outline.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(backgroundColor);
        drawable.setStroke(0, 0);
        return view;
    }

    public void setMessage(@StringRes int messageId) {
        mMessageView.setText(messageId);
    }

    public void setPositiveButton(@StringRes int textId, OnClickListener clickListener) {
        mPositiveButton.setText(textId);
        mPositiveButton.setOnClickListener(clickListener);
    }

    public void setNegativeButton(@StringRes int textId, OnClickListener clickListener) {
        mNegativeButton.setText(textId);
        mNegativeButton.setOnClickListener(clickListener);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5
     * + 0.5 = 23 px, and at density 2.0 gives 30.5, truncated to 30 px.
     */
    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + .5f);
    }
}
