/*
 * Extends the base binding with the status bar view. The base fields are bound first through
 * super, then mStatusBar; unbind clears mStatusBar before handing over to the base unbind.
 */
package com.ralvevex.app2449.fragment.chat.room;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BlueberryChatRoomFragment_ViewBinding extends BaseChatRoomFragment_ViewBinding {
  /**
   * Separate from the base class's target, so each level tracks its own release.
   */
  private BlueberryChatRoomFragment target;

  @UiThread
  public BlueberryChatRoomFragment_ViewBinding(BlueberryChatRoomFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
  }

  @Override
  public void unbind() {
    BlueberryChatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;

    super.unbind();
  }
}
