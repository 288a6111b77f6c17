/*
 * Extends the base binding for the substance screen. After the base fields, it binds
 * mSubstanceToolbar and resolves the edit text padding in pixels. unbind clears only the toolbar
 * before the base unbind, since the padding is a plain int.
 */
package com.ralvevex.app2449.fragment.chat.room;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceChatRoomFragment_ViewBinding extends BaseChatRoomFragment_ViewBinding {
  private SubstanceChatRoomFragment target;

  @UiThread
  public SubstanceChatRoomFragment_ViewBinding(SubstanceChatRoomFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);

    Context context = source.getContext();
    // getDimensionPixelSize rounds to a whole pixel count and gives at least 1 px for a non-zero
    // size.
    target.mEditTextPadding = context.getResources().getDimensionPixelSize(R.dimen.substance_chat_room_edit_text_padding);
  }

  @Override
  public void unbind() {
    SubstanceChatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubstanceToolbar = null;

    super.unbind();
  }
}
