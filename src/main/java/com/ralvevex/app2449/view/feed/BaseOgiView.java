/*
 * Link preview card inside a feed item. bindModel shows or hides the card depending on whether an
 * OpenGraph object is present, then fills its text and image; a tap anywhere on the card opens the
 * displayed URL. The link text view is both what the user sees and the source of the URL that is
 * opened, so a tap always acts on the last bound value.
 */
package com.ralvevex.app2449.view.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.OpenGraph;
import com.squareup.picasso.Picasso;

public abstract class BaseOgiView extends ConstraintLayout {
    private View mRoot;
    private ImageView mPhotoView;
    private TextView mTitleView;
    private TextView mDescriptionView;
    private TextView mLinkView;

    public BaseOgiView(Context context) {
        super(context);
        init(context);
    }

    public BaseOgiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseOgiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mRoot = inflate(context, layoutId(), this);
        mPhotoView = (ImageView) mRoot.findViewById(R.id.photo);
        mTitleView = (TextView) mRoot.findViewById(R.id.title);
        mDescriptionView = (TextView) mRoot.findViewById(R.id.description);
        mLinkView = (TextView) mRoot.findViewById(R.id.link);
        // The tap reads the URL at click time from mLinkView rather than from a stored model.
        mRoot.setOnClickListener((view) -> startActivity(mRoot));
    }

    private void startActivity(View root) {
        // ACTION_VIEW lets the system choose an app for the URI, and the root view's context
        // starts it.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mLinkView.getText().toString()));
        root.getContext().startActivity(i);
    }

    @LayoutRes
    protected abstract int layoutId();

    public void bindModel(OpenGraph ogi) {
        // A null model hides the card with GONE and leaves the previous text and image in place,
        // out of sight.
        mRoot.setVisibility(ogi == null ? View.GONE : View.VISIBLE);
        if (ogi == null) {
            return;
        }

        mTitleView.setText(ogi.getTitle());
        mDescriptionView.setText(ogi.getDescription());
        mLinkView.setText(ogi.getUrl());

        Picasso.with(getContext())
                .load(ogi.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into(mPhotoView);
    }

    /**
     * Once the photo has its own listener, it takes taps on the photo, while taps elsewhere on the
     * card still open the link.
     */
    public void setOnPhotoClickedListener(View.OnClickListener listener) {
        mPhotoView.setOnClickListener(listener);
    }
}
