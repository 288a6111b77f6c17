/*
 * Feed row for a single-image post. Each constructor runs init, which inflates the subclass
 * layout, fills BaseFeedView's shared fields including the ogi view, and finds the comment, photo
 * and like-animation views. bindModel runs the superclass binding, gives the like-animation view
 * to the social options, sets the comment, passes the media container to FeedMediaAdjustHelper and
 * loads the first file's image. Clicking the photo opens it full screen.
 */
package com.ralvevex.app2449.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.view.ExpandableTextView;

public abstract class BaseFeedImageView extends BaseFeedView implements View.OnClickListener {

    private ImageView mPhotoView;
    private ExpandableTextView mCommentView;
    private ImageView mAnimatedLikeView;

    public BaseFeedImageView(Context context) {
        super(context);
        init();
    }

    public BaseFeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        super.init();
        View root = inflate(getContext(), layoutId(), this);
        mMediaContainer = root.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) root.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) root.findViewById(R.id.social_options);
        mCommentView = (ExpandableTextView) root.findViewById(R.id.comment);
        mPhotoView = (ImageView) root.findViewById(R.id.photo);
        mAnimatedLikeView = (ImageView) root.findViewById(R.id.animated_like);
        mOgiView = (BaseOgiView) root.findViewById(R.id.ogi_view);
        // The only view registered with this listener, matching the single case in onClick.
        mPhotoView.setOnClickListener(this);
    }

    @LayoutRes
    protected abstract int layoutId();

    @Override
    public void bindModel(final FeedModel feed, SparseBooleanArray showedMap, int pos) {
        super.bindModel(feed, showedMap, pos);
        // Handed over on every bind, so the social options view always has the animation view of
        // this row.
        mSocialOptionsView.setAnimatedLikeView(mAnimatedLikeView);
        mCommentView.setText(feed.getDescription());
        // Called before the image request, with the container and this feed.
        FeedMediaAdjustHelper.adjustMediaContainerHeight(mMediaContainer, feed);

        mMenuController.getImageDownloader().downloadArtyGeekImage(feed.firstFileName(),
                R.drawable.image_placeholder, mPhotoView);
        // Runs after the new comment text is set, so it applies to this item's text.
        mCommentView.restoreExpand();
    }

    @Override
    public void onClick(View view) {
        int clickID = view.getId();
        switch (clickID) {
            case R.id.photo:
                // Reads mFeedModel from the superclass rather than a field of its own, so the
                // image shown is that of the last bound feed.
                mMenuController.getNavigationController().goImageFullScreen(mPhotoView, mFeedModel.firstFileName());
                break;
        }
    }
}
