/*
 * Wraps a string in a SpannableString and attaches clickable ranges to it through chained addLink
 * calls. Each range is drawn in a link colour with no underline, and build hands back the same
 * spannable the builder keeps changing.
 */
package com.ralvevex.app2449.util;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpannableBuilder {

    private final SpannableString mSpannable;
    private final @ColorInt int mLinkColor;

    public LinkSpannableBuilder(String content, @ColorInt int linkColor) {
        mSpannable = new SpannableString(content);
        mLinkColor = linkColor;
    }

    /**
     * Uses the colour given to the constructor.
     */
    public LinkSpannableBuilder addLink(int start, int end, ClickableSpan clickableSpan) {
        return addLink(start, end, mLinkColor, clickableSpan);
    }

    /**
     * start and end are character offsets into the content, with end exclusive, and
     * SpannableString.setSpan rejects offsets outside the text.
     */
    public LinkSpannableBuilder addLink(int start, int end, final @ColorInt int linkColor, final ClickableSpan clickableSpan) {
        ClickableSpan span = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                clickableSpan.onClick(widget);
            }

            // Calling super first applies the default link styling. The underline is then turned
            // off and the chosen colour replaces the default link colour.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(linkColor);
            }
        };
        mSpannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Returns the builder's own instance, so links added after this call also appear in text
     * already built.
     */
    public SpannableString build() {
        return mSpannable;
    }
}
