/*
 * Connects a BaseChatRoomFragment to its inflated layout. The constructor looks up each required
 * child of the source view by id, casts it to the field's type and stores it in the fragment, and
 * it also resolves one colour. unbind reverses this by nulling the view fields. Subclass bindings
 * chain into both steps, so each fragment level binds and releases its own fields.
 */
package com.ralvevex.app2449.fragment.chat.room;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.view.ChatBottomPicker;
import com.ralvevex.app2449.view.PlaceholderView;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;
import com.google.android.gms.R;

public class BaseChatRoomFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already released.
   */
  private BaseChatRoomFragment target;

  @UiThread
  public BaseChatRoomFragment_ViewBinding(BaseChatRoomFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain every id listed here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mOverlay = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.overlay, "field 'mOverlay'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);
    target.mIsTypingView = Utils.findRequiredView(source, com.ralvevex.app2449.R.id.is_typing, "field 'mIsTypingView'");
    target.mBottomPicker = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.chat_bottom_picker_container, "field 'mBottomPicker'", ChatBottomPicker.class);
    target.mMessageEdit = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.message_et, "field 'mMessageEdit'", EditText.class);

    // The colour is resolved once, at bind time, as an int; unbind does not reset it.
    Context context = source.getContext();
    target.mPlayingAudioTextColor = ContextCompat.getColor(context, com.ralvevex.app2449.R.color.text_blue_grey_700);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChatRoomFragment target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mOverlay = null;
    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mPlaceholder = null;
    target.mIsTypingView = null;
    target.mBottomPicker = null;
    target.mMessageEdit = null;
  }
}
