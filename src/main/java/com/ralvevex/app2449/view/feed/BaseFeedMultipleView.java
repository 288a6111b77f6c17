/*
 * Feed row for a post with several attachments shown as a collage. Each constructor runs init,
 * which inflates the subclass layout, fills BaseFeedView's shared fields including the ogi view,
 * and finds the comment, collage and like-animation views. bindModel runs the superclass binding,
 * sets the comment, gives the like-animation view to the social options, then passes the menu
 * controller and the feed's attachments to the collage and restores the comment's expand state.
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
import com.ralvevex.app2449.view.collage.BaseCollageView;

public abstract class BaseFeedMultipleView extends BaseFeedView {

    private ExpandableTextView mCommentView;
    private BaseCollageView mBlueberryCollageView;
    private ImageView mAnimatedLikeView;

    public BaseFeedMultipleView(Context context) {
        super(context);
        init();
    }

    public BaseFeedMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Public here, unlike in the other feed rows; it still runs from every constructor.
     */
    @Override
    public void init() {
        super.init();
        View root = inflate(getContext(), layoutId(), this);
        mMediaContainer = root.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) root.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) root.findViewById(R.id.social_options);
        mCommentView = (ExpandableTextView) root.findViewById(R.id.comment);
        mBlueberryCollageView = (BaseCollageView) root.findViewById(R.id.collage_view);
        mAnimatedLikeView = (ImageView) root.findViewById(R.id.animated_like);
        mOgiView = (BaseOgiView) root.findViewById(R.id.ogi_view);
    }

    @LayoutRes
    protected abstract int layoutId();

    @Override
    public void bindModel(FeedModel feed, SparseBooleanArray showedMap, int pos) {
        super.bindModel(feed, showedMap, pos);
        mCommentView.setText(feed.getDescription());
        mSocialOptionsView.setAnimatedLikeView(mAnimatedLikeView);
        // Set on each bind, before the attachments are given to the collage.
        mBlueberryCollageView.setMenuController(mMenuController);
        mBlueberryCollageView.setAttachments(feed.attachments());
        // Runs after the new comment text is set, so it applies to this item.
        mCommentView.restoreExpand();
    }
}
