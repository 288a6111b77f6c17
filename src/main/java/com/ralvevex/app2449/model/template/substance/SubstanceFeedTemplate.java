/*
 * Supplies the Substance-styled parts of the news feed: fragment factories for the feed list, new
 * and edited posts and comments, and one RecyclerView view holder for each kind of post. Each
 * holder method inflates its own item layout against the given parent without attaching it. It
 * then passes the view and the shared MenuController to the matching holder constructor, and also
 * the caller's Animation for image and video posts. Because every method overrides
 * AbstractFeedTemplate, code that holds that type gets these variants without naming them. It also
 * styles the button that removes an attachment from a post.
 */
package com.ralvevex.app2449.model.template.substance;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.comments.BaseCommentsFragment;
import com.ralvevex.app2449.fragment.comments.SubstanceCommentsFragment;
import com.ralvevex.app2449.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.app2449.fragment.feed.newpost.SubstanceNewPostFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.SubstanceNewsFeedFragment;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractFeedTemplate;
import com.ralvevex.app2449.recycler.holder.feed.substance.SubstanceFeedBookingViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.substance.SubstanceFeedCouponViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.substance.SubstanceFeedEventViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.substance.SubstanceFeedImageViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.substance.SubstanceFeedMultipleViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.substance.SubstanceFeedProductViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.substance.SubstanceFeedTextOnlyViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.substance.SubstanceFeedUnavailableViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.substance.SubstanceFeedVideoViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.substance.SubstanceFeedYoutubeViewHolder;
import com.ralvevex.app2449.util.ColorFilterHelper;

public class SubstanceFeedTemplate extends AbstractFeedTemplate {

    @Override
    public BaseNewsFeedFragment createFeedFragment() {
        return SubstanceNewsFeedFragment.newInstance();
    }

    @Override
    public BaseNewPostFragment createNewPostFragment() {
        // Uses the same factory as the edit path, with null in place of a post, so the fragment
        // starts without an existing FeedModel.
        return SubstanceNewPostFragment.newInstance(null);
    }

    @Override
    public BaseNewPostFragment createEditPostFragment(FeedModel model) {
        // Passes the post being edited to the same factory that createNewPostFragment calls with
        // null.
        return SubstanceNewPostFragment.newInstance(model);
    }

    @Override
    public BaseCommentsFragment createCommentsFragment(FeedModel model) {
        // The comments screen is built around the FeedModel it receives here, so callers must pass
        // the post whose comments are shown.
        return SubstanceCommentsFragment.newInstance(model);
    }

    @Override
    public RecyclerView.ViewHolder createFeedTextOnlyViewHolder(LayoutInflater inflate, ViewGroup parent, MenuController menuController) {
        // attachToRoot is false: parent only supplies layout parameters, and RecyclerView adds the
        // item view itself; attaching it here would give the view a parent before RecyclerView
        // does, which Android rejects.
        View v = inflate.inflate(R.layout.item_feed_text_only_substance, parent, false);
        return new SubstanceFeedTextOnlyViewHolder(v, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedImageViewHolder(LayoutInflater inflate, ViewGroup parent, Animation animation, MenuController menuController) {
        View v = inflate.inflate(R.layout.item_feed_image_substance, parent, false);
        // Only image and video holders take the Animation, and it is the caller's object rather
        // than one created here.
        return new SubstanceFeedImageViewHolder(v, animation, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedVideoViewHolder(LayoutInflater inflate, ViewGroup parent, Animation animation, MenuController menuController) {
        View v = inflate.inflate(R.layout.item_feed_video_substance, parent, false);
        // Same pattern as the image holder, with the video layout and holder.
        return new SubstanceFeedVideoViewHolder(v, animation, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedMultipleViewHolder(LayoutInflater inflate, ViewGroup parent, MenuController menuController) {
        View v = inflate.inflate(R.layout.item_feed_multiple_substance, parent, false);
        return new SubstanceFeedMultipleViewHolder(v, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedProductViewHolder(LayoutInflater inflate, ViewGroup parent, MenuController menuController) {
        View v = inflate.inflate(R.layout.item_feed_product_substance, parent, false);
        return new SubstanceFeedProductViewHolder(v, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedUnavailableViewHolder(LayoutInflater inflate, ViewGroup parent, MenuController menuController) {
        View v = inflate.inflate(R.layout.item_feed_unavailable_substance, parent, false);
        // Unavailable posts still get their own layout and the MenuController, like every other
        // holder here.
        return new SubstanceFeedUnavailableViewHolder(v, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedYoutubeViewHolder(LayoutInflater inflate, ViewGroup parent, MenuController menuController) {
        View v = inflate.inflate(R.layout.item_feed_youtube_substance, parent, false);
        // YouTube posts have a layout and holder separate from the video holder above, and they
        // take no Animation.
        return new SubstanceFeedYoutubeViewHolder(v, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedBookingViewHolder(LayoutInflater inflate, ViewGroup parent, MenuController menuController) {
        View v = inflate.inflate(R.layout.item_feed_booking_substance, parent, false);
        return new SubstanceFeedBookingViewHolder(v, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedEventViewHolder(LayoutInflater inflate, ViewGroup parent, MenuController menuController) {
        View v = inflate.inflate(R.layout.item_feed_event_substance, parent, false);
        return new SubstanceFeedEventViewHolder(v, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedCouponViewHolder(LayoutInflater inflate, ViewGroup parent, MenuController menuController) {
        View v = inflate.inflate(R.layout.item_feed_coupon_substance, parent, false);
        // The coupon holder follows the same inflate-then-wrap pattern as the other holders.
        return new SubstanceFeedCouponViewHolder(v, menuController);
    }

    @Override
    public void initRemoveAttachmentButton(FrameLayout removeContainer, ImageView removeAttachmentIcon) {
        // The container's background comes from a drawable resource, while the icon keeps its own
        // image and is only tinted.
        removeContainer.setBackgroundResource(R.drawable.background_remove_attachment_substance);
        // The icon's current drawable is what gets tinted black, so the ImageView must already
        // have an image set when this runs.
        ColorFilterHelper.colorifyDrawable(removeAttachmentIcon.getDrawable(), Color.BLACK);
    }
}
