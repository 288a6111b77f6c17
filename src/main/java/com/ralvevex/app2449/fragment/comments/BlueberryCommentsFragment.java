/*
 * Comments screen variant that gives BaseCommentsFragment its layout, its title target and its
 * comment adapter, and tints its widgets with the brand color from mMenuController. After the base
 * view setup it styles the toolbar and status bar. It also tints the progress bar, the post button
 * and the show-more text. It then watches the comment input so the post button's tint shows
 * whether any text has been typed. The two factory methods put either a feed item or a gallery
 * item into the arguments bundle, each under its own key.
 */
package com.ralvevex.app2449.fragment.comments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.recycler.adapter.comment.BlueberryCommentAdapter;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.ralvevex.app2449.util.ToolbarInitializer;

public class BlueberryCommentsFragment extends BaseCommentsFragment implements TextWatcher {

    public static final String TAG = "BlueberryCommentsFragment";

    @BindView(R.id.status_bar)
    protected View mStatusBar;

    /**
     * Stores the feed item under EXTRA_FEED_MODEL, while the gallery overload uses
     * EXTRA_GALLERY_ITEM, so each instance is created with just one of the two.
     */
    public static BlueberryCommentsFragment newInstance(FeedModel feedModel) {
        BlueberryCommentsFragment fragment = new BlueberryCommentsFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_FEED_MODEL", feedModel);
        fragment.setArguments(args);
        return fragment;
    }

    public static BlueberryCommentsFragment newInstance(AlbumFile galleryItem) {
        BlueberryCommentsFragment fragment = new BlueberryCommentsFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_GALLERY_ITEM", galleryItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_comments_blueberry;
    }

    @Override
    void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    /**
     * The text listener is added after colorifyViews, so the post button starts with the brand
     * tint and only later edits change it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        colorifyViews();
        mCommentEditView.addTextChangedListener(this);
    }

    @Override
    BlueberryCommentAdapter getCommentAdapter() {
        return new BlueberryCommentAdapter(mMenuController);
    }

    private void colorifyViews() {
        int color = mMenuController.getBrandColor();
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        ColorFilterHelper.colorifyDrawable(mProgressBar.getIndeterminateDrawable(), color);
        ColorFilterHelper.colorifyDrawable(mPostCommentView.getDrawable(), color);
        mShowMore.setTextColor(color);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //unused
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //unused
    }

    /**
     * Empty input gives the brand color and any text gives blueberry_blue_color. For example,
     * typing one character switches the tint, and deleting it restores the brand tint.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int color;
        if (s.length() == 0)
            color = mMenuController.getBrandColor();
        else
            color = ContextCompat.getColor(getContext(), R.color.blueberry_blue_color);

        ColorFilterHelper.colorifyDrawable(mPostCommentView.getDrawable(), color);
    }
}
