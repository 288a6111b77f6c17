/*
 * Renders the like, like-count, comments and share controls under a feed item and turns taps on
 * them into navigation or event-bus posts. bindModel copies the counts and liked state from a
 * FeedModel into the views, and onClick then routes by view id. A like tap changes that same
 * model, posts a FeedLikeEvent and updates the count locally. The optional heart overlay plays
 * only when both setAnimatedLikeView and setLikeAnimation have been called. setMenuController must
 * be called before any likes or comments tap, because those branches use it.
 */
package com.ralvevex.app2449.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.feed.FeedLikeEvent;
import com.ralvevex.app2449.model.eventbus.feed.FeedShareEvent;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFeedSocialOptionsView extends FrameLayout implements View.OnClickListener {
    private MenuController mMenuController;
    private TextView mLikesButton;
    private ImageView mLikeButtonView;
    private TextView mCommentsCountView;
    private LinearLayout mCommentsContainer;
    private View mShareButtonView;
    private FeedModel mFeedModel;
    private ImageView mAnimatedLikeView;
    private Animation mBounceAnimation;
    private Animation mLikeAnimation;

    public BaseFeedSocialOptionsView(Context context) {
        super(context);
        init(context);
    }

    public BaseFeedSocialOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseFeedSocialOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // inflate attaches the layout to this view, so root is this FrameLayout itself. layoutId()
        // runs from the constructor, before subclass fields are set, so overrides must return a
        // constant.
        View root =  inflate(context, layoutId(), this);
        mLikeButtonView = (ImageView) root.findViewById(R.id.like_button);
        mLikesButton = (TextView) root.findViewById(R.id.likes_button);
        // The comments container and its tap target share the id comments_button, which is also
        // the id onClick matches.
        mCommentsContainer = (LinearLayout) root.findViewById(R.id.comments_button);
        mCommentsCountView = (TextView) root.findViewById(R.id.comments_count);
        mShareButtonView = root.findViewById(R.id.share_button);
        mLikesButton.setOnClickListener(this);
        mLikeButtonView.setOnClickListener(this);
        mShareButtonView.setOnClickListener(this);
        root.findViewById(R.id.comments_button).setOnClickListener(this);

        // The bounce animation is loaded once per view and reused for every like tap, while the
        // overlay animation is supplied from outside.
        mBounceAnimation = AnimationUtils.loadAnimation(context, R.anim.essential_feed_like);
    }

    @LayoutRes
    protected abstract int layoutId();

    /**
     * These setters return this so the wiring calls can be chained.
     */
    public BaseFeedSocialOptionsView setAnimatedLikeView(ImageView animatedLikeView) {
        mAnimatedLikeView = animatedLikeView;
        return this;
    }

    public BaseFeedSocialOptionsView setLikeAnimation(Animation likeAnimation) {
        mLikeAnimation = likeAnimation;
        return this;
    }

    public BaseFeedSocialOptionsView setMenuController(MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    /**
     * Must run before any tap, since every onClick branch reads mFeedModel. Cancelling the overlay
     * at the end stops a heart still playing from a previous item when this view is reused for
     * another model.
     */
    public void bindModel(FeedModel model) {
        mFeedModel = model;
        updateCommentCount(model.commentsCount());
        updateLikeCount(model.likesCount());
        setLiked(model.isLiked());
        cancelLikeAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.likes_button:
                mMenuController.getNavigationController().goFeedLikes(mFeedModel.id());
                break;
            case R.id.like_button:
                onLikeClicked();
                break;
            case R.id.comments_button:
                mMenuController.getNavigationController().goComments(mFeedModel);
                break;
            case R.id.share_button:
                onShareClicked();
                break;
        }
    }

    /**
     * Toggles the like optimistically: the model and icon change first, and the count moves by one
     * locally rather than being refetched. Example: 5 likes, not liked → liked becomes true, the
     * count becomes 6 and the overlay starts; a second tap → 5, with no overlay.
     */
    private void onLikeClicked() {
        mLikeButtonView.startAnimation(mBounceAnimation);
        boolean liked = !mFeedModel.isLiked();
        mFeedModel.setIsLiked(liked);
        setLiked(liked);

        // The event carries the already-toggled model, but it is posted before the count changes,
        // so subscribers delivered on the posting thread still see the old likesCount.
        EventBus.getDefault().post(new FeedLikeEvent(mFeedModel));

        int likesCount = liked ? mFeedModel.likesCount() + 1 : mFeedModel.likesCount() - 1;
        mFeedModel.setLikesCount(likesCount);
        updateLikeCount(likesCount);

        if (liked) {
            startLikeAnimation();
        }
    }

    private void onShareClicked() {
        MultiplyClickPreventor.prevent(mShareButtonView);
        EventBus.getDefault().post(new FeedShareEvent(mFeedModel));
    }

    /**
     * Does nothing unless both the overlay view and the animation were supplied. The listener is
     * replaced on every start and hides the overlay when the animation ends, so the heart shows
     * only during playback.
     */
    private void startLikeAnimation() {
        if (mLikeAnimation == null || mAnimatedLikeView == null) {
            return;
        }

        mAnimatedLikeView.setVisibility(View.VISIBLE);
        mLikeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimatedLikeView.setVisibility(INVISIBLE);
            }
        });
        mAnimatedLikeView.startAnimation(mLikeAnimation);
    }

    /**
     * Same guard as startLikeAnimation. clearAnimation plus INVISIBLE leaves the overlay hidden
     * even when onAnimationEnd never fires.
     */
    private void cancelLikeAnimation() {
        if (mLikeAnimation == null || mAnimatedLikeView == null) {
            return;
        }

        mLikeAnimation.cancel();
        mAnimatedLikeView.clearAnimation();
        mAnimatedLikeView.setVisibility(INVISIBLE);
    }

    /**
     * The quantity string picks the plural form from the count and also formats the count into the
     * text, which is why the count is passed twice.
     */
    private void updateCommentCount(int commentsCount) {
        mCommentsCountView.setText(mCommentsCountView.getResources().getQuantityString(R.plurals.COMMENT,
                commentsCount, commentsCount));
    }

    private void updateLikeCount(int likeCount) {
        mLikesButton.setText(mLikesButton.getResources().getQuantityString(R.plurals.LIKE, likeCount, likeCount));
    }

    private void setLiked(boolean isLiked) {
        mLikeButtonView.setImageResource(isLiked ? R.drawable.ic_feed_liked : R.drawable.ic_feed_unliked);
    }

    /**
     * GONE removes the comments control from the layout so it takes no space. The share button is
     * then centred in this FrameLayout with new wrap-content params, replacing its previous layout
     * params.
     */
    public void hideCommentContainer() {
        mCommentsContainer.setVisibility(GONE);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mShareButtonView.setLayoutParams(lp);
    }
}
