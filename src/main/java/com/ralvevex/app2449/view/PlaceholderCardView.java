/*
 * Card that shows a placeholder image from its inflated layout until hidePlaceholder removes it.
 * No method here shows it again.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralvevex.app2449.R;

public class PlaceholderCardView extends CardView {

    private ImageView mPlaceHolder;

    public PlaceholderCardView(Context context) {
        super(context);
        init();
    }

    public PlaceholderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaceholderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.content_image_placeholder, this);
        mPlaceHolder = findViewById(R.id.card_view_placeholder);
    }

    public void hidePlaceholder() {
        // GONE rather than INVISIBLE, so the placeholder no longer takes up space in the card.
        mPlaceHolder.setVisibility(GONE);
    }
}
