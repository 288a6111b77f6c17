/*
 * Shows the like and share controls for one gallery item. bindModel stores the item and draws its
 * like count and liked icon. A like tap flips the item's liked flag and count on the object itself
 * and posts a like event, and a share tap posts a share event that carries the item. The overlay
 * image given through setAnimatedLikeView plays an appear animation only when a tap turns the like
 * on, and binding a new item hides it. bindModel must run before any tap, since both click paths
 * read the stored item.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.comment.CommentGalleryLikeEvent;
import com.ralvevex.app2449.model.eventbus.comment.CommentGalleryShareEvent;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

public class GallerySocialOptionsView extends FrameLayout implements View.OnClickListener {

    /**
     * Item from the last bindModel call. onLikeClicked changes its liked flag and like count
     * directly, so the caller's object holds the new values.
     */
    private AlbumFile mGalleryItem;
    private ImageView mLikeButtonView;
    private TextView mLikesButton;
    private LinearLayout mShareButtonView;

    private MenuController mMenuController;

    /**
     * Both animations are loaded once in init and reused for every tap. The like animation plays
     * on the overlay view and the bounce plays on the like button itself.
     */
    private Animation mLikeAnimation;
    private Animation mBounceAnimation;

    private ImageView mAnimatedLikeView;

    public GallerySocialOptionsView(Context context) {
        super(context);
        init(context);
    }

    public GallerySocialOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GallerySocialOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View rootView = inflate(context, R.layout.gallery_social_options_layout, this);
        mLikeButtonView = (ImageView) rootView.findViewById(R.id.like_button);
        mLikesButton = (TextView) rootView.findViewById(R.id.likes_button);
        mShareButtonView = (LinearLayout) rootView.findViewById(R.id.share_button);

        mLikeButtonView.setOnClickListener(this);
        mShareButtonView.setOnClickListener(this);

        mLikeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.like_appear);
        mBounceAnimation = AnimationUtils.loadAnimation(context, R.anim.essential_feed_like);
    }

    public GallerySocialOptionsView setAnimatedLikeView(ImageView animatedLikeView) {
        mAnimatedLikeView = animatedLikeView;
        return this;
    }

    public GallerySocialOptionsView setMenuController(MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    public void bindModel(AlbumFile galleryItem) {
        mGalleryItem = galleryItem;
        updateLikeCount(galleryItem.getAmountOfLikes());
        setLiked(galleryItem.isLiked());
        // Cancelling after the bind stops an overlay animation that is still playing for an
        // earlier item, so it does not carry over to this one.
        cancelLikeAnimation();
    }

    @Override
    public void onClick(View view) {
        // Only the like and share buttons get this listener in init, so any other id falls through
        // and nothing happens.
        switch (view.getId()) {
            case R.id.like_button:
                onLikeClicked();
                break;
            case R.id.share_button:
                onShareClicked();
                break;
        }
    }

    private void onLikeClicked() {
        MultiplyClickPreventor.prevent(mLikeButtonView);
        mLikeButtonView.startAnimation(mBounceAnimation);
        // The new state is the inverse of the stored one, and the count is derived from the old
        // count. With 4 likes and not liked, a tap gives liked true and 5. A second tap gives
        // liked false and 4. The count is not checked against zero here.
        boolean isLiked = !mGalleryItem.isLiked();
        mGalleryItem.setIsLiked(isLiked);
        setLiked(isLiked);

        int amount;
        if (isLiked) {
            amount = mGalleryItem.getAmountOfLikes() + 1;
        } else {
            amount = mGalleryItem.getAmountOfLikes() - 1;
        }
        mGalleryItem.setAmountOfLikes(amount);
        updateLikeCount(amount);

        // The like event carries no payload, unlike the share event, which carries the item.
        EventBus.getDefault().post(new CommentGalleryLikeEvent());
        // The overlay plays only when a tap likes the item, never when it unlikes it.
        if (isLiked) {
            startLikeAnimation();
        }
    }

    private void onShareClicked() {
        MultiplyClickPreventor.prevent(mShareButtonView);
        EventBus.getDefault().post(new CommentGalleryShareEvent(mGalleryItem));
    }

    private void startLikeAnimation() {
        // Does nothing when no overlay view was supplied through setAnimatedLikeView.
        if (mLikeAnimation != null && mAnimatedLikeView != null) {
            mAnimatedLikeView.setVisibility(VISIBLE);
            // The listener is set again on every start. It hides the overlay when the animation
            // ends, so the overlay is visible only while the animation runs.
            mLikeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    mAnimatedLikeView.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            mAnimatedLikeView.startAnimation(mLikeAnimation);
        }
    }

    private void cancelLikeAnimation() {
        if (mLikeAnimation != null && mAnimatedLikeView != null) {
            mLikeAnimation.cancel();
            mAnimatedLikeView.clearAnimation();
            mAnimatedLikeView.setVisibility(INVISIBLE);
        }
    }

    private void updateLikeCount(int amount) {
        String likes;
        // Zero uses the plain label string. Any other amount, including a negative one, goes
        // through the plural resource, with the amount used as both the quantity and the format
        // argument. For example, 3 selects the plural form for 3 and formats 3 into it.
        if (amount == 0) {
            likes = mLikesButton.getResources().getString(R.string.LIKE);
        } else {
            likes = mLikesButton.getResources().getQuantityString(R.plurals.LIKE, amount, amount);
        }
        mLikesButton.setText(likes);
    }

    private void setLiked(boolean isLiked) {
        // The icon shows only the given flag and does not read the stored item.
        int drawableId = isLiked ? R.drawable.ic_feed_liked : R.drawable.ic_feed_unliked;
        mLikeButtonView.setImageResource(drawableId);
    }
}
