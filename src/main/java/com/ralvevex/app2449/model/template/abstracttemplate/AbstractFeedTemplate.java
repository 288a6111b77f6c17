/*
 * Declares what each visual family must supply for the news feed. This covers the fragments for
 * the feed list, composing and editing a post and viewing comments, and a hook to set up the
 * attachment delete button. It also has one RecyclerView ViewHolder factory per kind of feed
 * entry. Every member is abstract, and the concrete family comes from
 * TemplateFactory.createFeedTemplate.
 */
package com.ralvevex.app2449.model.template.abstracttemplate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.comments.BaseCommentsFragment;
import com.ralvevex.app2449.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.app2449.model.feed.FeedModel;

public abstract class AbstractFeedTemplate {

    public abstract BaseNewPostFragment createNewPostFragment();
    /**
     * Unlike createNewPostFragment, it receives the FeedModel of the existing post, so the
     * returned fragment can start from that post's content.
     */
    public abstract BaseNewPostFragment createEditPostFragment(FeedModel feedModel);
    /**
     * Lets each family style or wire the delete icon inside the attachment container. The base
     * class imposes no behaviour here.
     */
    public abstract void initRemoveAttachmentButton(FrameLayout container, ImageView attachmentDeleteIcon);

    public abstract BaseNewsFeedFragment createFeedFragment();
    public abstract BaseCommentsFragment createCommentsFragment(FeedModel feed);

    /**
     * Each holder factory receives the inflater and the parent list view to inflate its row into,
     * plus the MenuController. A feed adapter would pick the factory matching the entry kind.
     */
    public abstract RecyclerView.ViewHolder createFeedUnavailableViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedTextOnlyViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, MenuController menuController);
    /**
     * Image and video holders also take an appear Animation, unlike the other holders, so that
     * animation must be created before these two are requested.
     */
    public abstract RecyclerView.ViewHolder createFeedImageViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, Animation appearAnimation, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedVideoViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, Animation appearAnimation, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedYoutubeViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedProductViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedCouponViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedBookingViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedEventViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, MenuController menuController);
    public abstract RecyclerView.ViewHolder createFeedMultipleViewHolder(LayoutInflater layoutInflater, ViewGroup listRoot, MenuController menuController);
}
