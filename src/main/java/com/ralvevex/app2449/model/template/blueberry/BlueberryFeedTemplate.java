/*
 * Supplies the blueberry-styled parts of the feed, as fragments for the news feed, new-post,
 * edit-post and comments screens and as view holders for each kind of feed item. Each holder
 * factory inflates its own blueberry layout against the given parent and passes the view, with the
 * shared MenuController, to the matching holder. Only the image and video factories also receive
 * an Animation to hand on. Code that knows only AbstractFeedTemplate gets blueberry visuals
 * through these overrides. The class keeps no instance fields, so repeated calls depend only on
 * their arguments.
 */
package com.ralvevex.app2449.model.template.blueberry;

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
import com.ralvevex.app2449.fragment.comments.BlueberryCommentsFragment;
import com.ralvevex.app2449.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.app2449.fragment.feed.newpost.BlueberryNewPostFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.BlueberryNewsFeedFragment;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractFeedTemplate;
import com.ralvevex.app2449.recycler.holder.feed.blueberry.BlueberryCouponViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.blueberry.BlueberryFeedBookingViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.blueberry.BlueberryFeedEventViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.blueberry.BlueberryFeedImageViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.blueberry.BlueberryFeedMultipleViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.blueberry.BlueberryFeedProductViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.blueberry.BlueberryFeedTextOnlyViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.blueberry.BlueberryFeedUnavailableViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.blueberry.BlueberryFeedVideoViewHolder;
import com.ralvevex.app2449.recycler.holder.feed.blueberry.BlueberryFeedYoutubeViewHolder;
import com.ralvevex.app2449.util.ColorFilterHelper;

public class BlueberryFeedTemplate extends AbstractFeedTemplate {

    /**
     * The tint applied to the remove-attachment icon.
     */
    private static final int REMOVE_ICON_TINT = Color.WHITE;

    @Override
    public BaseNewsFeedFragment createFeedFragment() {
        return BlueberryNewsFeedFragment.newInstance();
    }

    @Override
    public BaseNewPostFragment createNewPostFragment() {
        // One fragment class serves both creating and editing: it gets null here for a fresh post,
        // while createEditPostFragment below passes the post being edited.
        return BlueberryNewPostFragment.newInstance(null);
    }

    @Override
    public BaseNewPostFragment createEditPostFragment(FeedModel feedModel) {
        return BlueberryNewPostFragment.newInstance(feedModel);
    }

    @Override
    public BaseCommentsFragment createCommentsFragment(FeedModel postModel) {
        // The post whose comments are shown travels into the fragment through its factory method.
        return BlueberryCommentsFragment.newInstance(postModel);
    }

    @Override
    public RecyclerView.ViewHolder createFeedTextOnlyViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                                MenuController menuController) {
        // Passing false as attachToRoot makes inflate return the item view itself rather than the
        // parent. The parent still supplies layout params, and RecyclerView attaches the view once
        // the holder is bound into the list.
        View view = inflater.inflate(R.layout.item_feed_text_only_blueberry, parent, false);
        return new BlueberryFeedTextOnlyViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedImageViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                             Animation animation, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_image_blueberry, parent, false);
        // The animation goes only to holders for image and video posts; every other holder gets
        // just the view and the MenuController.
        return new BlueberryFeedImageViewHolder(view, animation, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedVideoViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                             Animation animation, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_video_blueberry, parent, false);
        return new BlueberryFeedVideoViewHolder(view, animation, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedMultipleViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                                MenuController menuController) {
        // A post with several attachments gets its own layout and holder rather than reusing the
        // single-image one.
        View view = inflater.inflate(R.layout.item_feed_multiple_blueberry, parent, false);
        return new BlueberryFeedMultipleViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedProductViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                               MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_product_blueberry, parent, false);
        return new BlueberryFeedProductViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedUnavailableViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                                   MenuController menuController) {
        // Posts that cannot be shown still get a row, built from this dedicated layout and holder.
        View view = inflater.inflate(R.layout.item_feed_unavailable_blueberry, parent, false);
        return new BlueberryFeedUnavailableViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedYoutubeViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                               MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_youtube_blueberry, parent, false);
        return new BlueberryFeedYoutubeViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedBookingViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                               MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_booking_blueberry, parent, false);
        return new BlueberryFeedBookingViewHolder(view, menuController);
    }

    @Override
    public RecyclerView.ViewHolder createFeedEventViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                             MenuController menuController) {
        View view = inflater.inflate(R.layout.item_feed_event_blueberry, parent, false);
        return new BlueberryFeedEventViewHolder(view, menuController);
    }

    @Override
    public void initRemoveAttachmentButton(FrameLayout frameLayout, ImageView removeButton) {
        // The frame around the button gets the blueberry background while the icon is tinted
        // white.
        frameLayout.setBackgroundResource(R.drawable.background_remove_attachment_blueberry);
        // The drawable is read from the button at this moment, so the button must already show its
        // icon; an icon set later would not carry the tint.
        ColorFilterHelper.colorifyDrawable(removeButton.getDrawable(), REMOVE_ICON_TINT);
    }

    @Override
    public RecyclerView.ViewHolder createFeedCouponViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                              MenuController menuController) {
        // Coupon posts follow the same pattern as the other item factories: a blueberry layout
        // inflated unattached, then wrapped in its holder.
        View view = inflater.inflate(R.layout.item_feed_coupon_blueberry, parent, false);
        return new BlueberryCouponViewHolder(view, menuController);
    }

}
