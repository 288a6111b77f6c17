/*
 * Link preview card shown while composing a post. bindModel fills the title, description and URL
 * from an OpenGraph object and loads its image with Picasso, and the remove button reports to an
 * OnDismissListener. Unlike BaseOgiView, it has no tap-to-open and no null handling, so the caller
 * must pass a non-null OpenGraph.
 */
package com.ralvevex.app2449.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.OpenGraph;
import com.squareup.picasso.Picasso;

public abstract class BaseNewPostOgView extends ConstraintLayout {
    private ImageView mPhotoView;
    private TextView mTitleView;
    private TextView mDescriptionView;
    private TextView mLinkView;
    private View mCancelButton;

    public BaseNewPostOgView(Context context) {
        super(context);
        init(context);
    }

    public BaseNewPostOgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseNewPostOgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View root = inflate(context, layoutId(), this);
        mPhotoView = (ImageView) root.findViewById(R.id.photo);
        mTitleView = (TextView) root.findViewById(R.id.title);
        mDescriptionView = (TextView) root.findViewById(R.id.description);
        mLinkView = (TextView) root.findViewById(R.id.link);
        mCancelButton = root.findViewById(R.id.button_remove);
    }

    @LayoutRes
    protected abstract int layoutId();

    public void bindModel(OpenGraph ogi) {
        mTitleView.setText(ogi.getTitle());
        mDescriptionView.setText(ogi.getDescription());
        mLinkView.setText(ogi.getUrl());

        // Picasso shows the placeholder while loading and cancels any earlier request on the same
        // ImageView when the card is bound again.
        Picasso.with(getContext())
                .load(ogi.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into(mPhotoView);
    }

    /**
     * Each call replaces the button's click listener, so only the most recent listener is
     * notified.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        mCancelButton.setOnClickListener((view) -> listener.dismiss());
    }

    /**
     * Callback fired when the user taps the remove button.
     */
    public interface OnDismissListener {
        void dismiss();
    }
}
