package com.ralvevex.app2449.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text that shows at most a few lines until tapped; a tap toggles between collapsed and full.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_MAX_LINES = 4;

    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            restoreExpand();
        });
        // Applies the collapsed state when the view is built.
        restoreExpand();
    }

    /**
     * Applies the current expanded or collapsed state to the text now shown.
     */
    public void restoreExpand() {
        // Collapsed means 4 lines ending in an ellipsis. Expanded removes both the limit and the
        // ellipsis.
        setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_MAX_LINES);
        setEllipsize(mExpanded ? null : android.text.TextUtils.TruncateAt.END);
    }
}
