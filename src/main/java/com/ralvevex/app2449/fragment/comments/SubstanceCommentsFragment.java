/*
 * Comments screen variant on BaseCommentsFragment that uses the substance layout and sends the
 * title to a SubstanceToolbarLayout rather than the standard toolbar. It supplies a
 * SubstanceCommentAdapter built with mMenuController. After the base view setup,
 * ToolbarInitializer configures the custom toolbar together with mToolbar. The two factory methods
 * put either a feed item or a gallery item into the arguments bundle, each under its own key.
 */
package com.ralvevex.app2449.fragment.comments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.recycler.adapter.comment.BaseCommentAdapter;
import com.ralvevex.app2449.recycler.adapter.comment.SubstanceCommentAdapter;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceCommentsFragment extends BaseCommentsFragment {

    @BindView(R.id.substance_toolbar)
    SubstanceToolbarLayout mSubstanceToolbar;

    public static SubstanceCommentsFragment newInstance(FeedModel feedModel) {
        SubstanceCommentsFragment fragment = new SubstanceCommentsFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_FEED_MODEL", feedModel);
        fragment.setArguments(args);
        return fragment;
    }

    public static SubstanceCommentsFragment newInstance(AlbumFile galleryItem) {
        SubstanceCommentsFragment fragment = new SubstanceCommentsFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_GALLERY_ITEM", galleryItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_comments_substance;
    }

    /**
     * Titles go to mSubstanceToolbar, so this class never sets a title on mToolbar.
     */
    @Override
    void setToolbarTitle(String title) {
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    BaseCommentAdapter getCommentAdapter() {
        return new SubstanceCommentAdapter(mMenuController);
    }
}
