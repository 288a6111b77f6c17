/*
 * Ties BaseCommentsFragment's view fields to the views in an inflated layout, and sends Show more,
 * Post and Save clicks to the fragment's handler methods. The constructor looks up each required
 * view by id and assigns it to the fragment. unbind clears those fields and the three click
 * listeners, and can run only once per binding.
 */
package com.ralvevex.app2449.fragment.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class BaseCommentsFragment_ViewBinding implements Unbinder {
  private BaseCommentsFragment target;

  /**
   * These fields keep the three clickable views, so that unbind can detach their listeners after
   * the fragment's fields are cleared.
   */
  private View view2131297212;

  private View view2131297014;

  private View view2131297115;

  @UiThread
  public BaseCommentsFragment_ViewBinding(final BaseCommentsFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.mCardContainer = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.main_card_container, "field 'mCardContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.ralvevex.app2449.R.id.show_more, "field 'mShowMore' and method 'onShowMoreClick'");
    target.mShowMore = Utils.castView(view, com.ralvevex.app2449.R.id.show_more, "field 'mShowMore'", TextView.class);
    view2131297212 = view;
    // Clicks go through a debouncing listener, so a rapid second tap is dropped rather than
    // requesting the same page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMoreClick();
      }
    });
    target.mCommentEditView = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.commentText, "field 'mCommentEditView'", EditText.class);
    view = Utils.findRequiredView(source, com.ralvevex.app2449.R.id.post_comment, "field 'mPostCommentView' and method 'postCommentClicked'");
    target.mPostCommentView = Utils.castView(view, com.ralvevex.app2449.R.id.post_comment, "field 'mPostCommentView'", ImageView.class);
    view2131297014 = view;
    // A tap on Post reaches postCommentClicked and then createOnEditFeed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postCommentClicked();
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.post_comment_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.post_comment_progress, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, com.ralvevex.app2449.R.id.save, "field 'mSaveButton' and method 'onSaveClick'");
    target.mSaveButton = Utils.castView(view, com.ralvevex.app2449.R.id.save, "field 'mSaveButton'", TextView.class);
    view2131297115 = view;
    // Save follows the same path as Post, through onSaveClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCommentsFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment sees null views, which is why onPause checks mRefreshLayout for
    // null.
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mCardContainer = null;
    target.mShowMore = null;
    target.mCommentEditView = null;
    target.mPostCommentView = null;
    target.mViewFlipper = null;
    target.mProgressBar = null;
    target.mSaveButton = null;

    // Removing the listeners stops the views from holding a reference back to the fragment.
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
  }
}
