/*
 * Feed item for posts without media. After the base setup it inflates the subclass layout and
 * fills the shared fields inherited from BaseFeedView with the views it finds; on each bind it
 * shows the post description in an expandable text view.
 */
package com.ralvevex.app2449.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.view.ExpandableTextView;

public abstract class BaseFeedTextOnlyView extends BaseFeedView {

    private ExpandableTextView mCommentView;

    public BaseFeedTextOnlyView(Context context) {
        super(context);
        init();
    }

    public BaseFeedTextOnlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedTextOnlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        super.init();
        // Subclass layouts must contain all of these ids. The user-info, social-options and ogi
        // views are cast to the base view types, so the layout has to use subclasses of those.
        View root = inflate(getContext(), layoutId(), this);
        mMediaContainer = root.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) root.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) root.findViewById(R.id.social_options);
        mCommentView = (ExpandableTextView) root.findViewById(R.id.comment);
        mOgiView = (BaseOgiView) root.findViewById(R.id.ogi_view);
    }

    @LayoutRes
    protected abstract int layoutId();

    @Override
    public void bindModel(FeedModel feedModel, SparseBooleanArray expandedStates, int pos) {
        super.bindModel(feedModel, expandedStates, pos);
        // The description is set on every bind because the same view may be bound to another item.
        mCommentView.setText(feedModel.getDescription());
        mCommentView.restoreExpand();
    }

}
