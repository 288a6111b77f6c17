/*
 * Feed item for video posts. After the base setup it inflates the subclass layout, wires the
 * shared inherited fields and looks up the video player and the like overlay. Each bind sets the
 * text, hands the overlay to the social options view, resizes the media container to the video's
 * proportions, colours the player and loads the thumbnail into the player's preview. play and stop
 * drive the player from outside, and play works only after a bind.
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
import com.ralvevex.app2449.view.ExoVideoView;
import com.ralvevex.app2449.view.ExpandableTextView;

public abstract class BaseFeedVideoView extends BaseFeedView {
    private ExpandableTextView mCommentView;
    private ExoVideoView mExoVideoView;
    private ImageView mAnimatedLikeView;

    public BaseFeedVideoView(Context context) {
        super(context);
        init();
    }

    public BaseFeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        super.init();
        View root = inflate(getContext(), layoutId(), this);
        mMediaContainer = root.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) root.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) root.findViewById(R.id.social_options);
        mCommentView = (ExpandableTextView) root.findViewById(R.id.comment);

        mExoVideoView = (ExoVideoView) root.findViewById(R.id.video_view);
        mAnimatedLikeView = (ImageView) root.findViewById(R.id.animated_like);
        mOgiView = (BaseOgiView) root.findViewById(R.id.ogi_view);
    }

    @LayoutRes
    protected abstract int layoutId();

    @Override
    public void bindModel(FeedModel feedModel, SparseBooleanArray expandedStates, int pos) {
        super.bindModel(feedModel, expandedStates, pos);
        mCommentView.setText(feedModel.getDescription());
        // The like overlay lives in this layout over the media, so the social options view
        // receives it to play the heart when a post is liked.
        mSocialOptionsView.setAnimatedLikeView(mAnimatedLikeView);
        // The height comes from the first media size, so the preview has the right shape before
        // playback starts.
        FeedMediaAdjustHelper.adjustMediaContainerHeight(mMediaContainer, feedModel);
        mExoVideoView.setBrandColor(mMenuController.getBrandColor());
        mMenuController.getImageDownloader().downloadArtyGeekImage(feedModel.firstThumbnail(),
                R.drawable.image_placeholder, mExoVideoView.preview());
        mCommentView.restoreExpand();
    }

    public void play() {
        // Plays the first file of the model stored by the last bind; mFeedModel comes from
        // BaseFeedView.
        mExoVideoView.play(mFeedModel.firstFileName());
    }

    public void stop() {
        mExoVideoView.stop();
    }

}
