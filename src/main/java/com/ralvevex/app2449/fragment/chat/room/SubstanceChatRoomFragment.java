/*
 * Chat room screen variant that shows a SubstanceToolbarLayout and pads the message box with a
 * dimension resource. The SubstanceToolbarLayout receives the title instead of the plain toolbar.
 * Other behaviour comes from BaseChatRoomFragment through the overridden hooks.
 */
package com.ralvevex.app2449.fragment.chat.room;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.chat.ChatConversationData;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceChatRoomFragment extends BaseChatRoomFragment {

    @BindView(R.id.substance_toolbar) SubstanceToolbarLayout mSubstanceToolbar;
    /**
     * Pixel value, read through getDimensionPixelSize at bind time.
     */
    @BindDimen(R.dimen.substance_chat_room_edit_text_padding) int mEditTextPadding;

    public static SubstanceChatRoomFragment newInstance(ChatConversationData chatData) {
        SubstanceChatRoomFragment fragment = new SubstanceChatRoomFragment();
        Bundle args = new Bundle();
        args.putSerializable("CHAT_CONVERSATION_DATA", chatData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void setToolbarTitle(String title) {
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    void initToolbar() {
        // Both the custom layout and the base toolbar are passed to the initializer.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEditTextPaddings();
    }

    private void initEditTextPaddings() {
        // The same padding goes on all four sides; for example, 12 px gives 12 on the left, top,
        // right and bottom.
        mMessageEdit.setPadding(mEditTextPadding, mEditTextPadding, mEditTextPadding, mEditTextPadding);
    }

    @Override
    int getLayoutRes() {
        // Must include substance_toolbar plus every id the base binding requires.
        return R.layout.fragment_chat_room_substance;
    }
}
