/*
 * Chat room screen variant with its own layout, a toolbar set up together with a separate status
 * bar view, and a hint on the message box. The rest of the chat behaviour comes from
 * BaseChatRoomFragment through the overridden hooks.
 */
package com.ralvevex.app2449.fragment.chat.room;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.chat.ChatConversationData;
import com.ralvevex.app2449.util.ToolbarInitializer;

public class BlueberryChatRoomFragment extends BaseChatRoomFragment {

    @BindView(R.id.status_bar) View mStatusBar;

    public static BlueberryChatRoomFragment newInstance(ChatConversationData chatData) {
        BlueberryChatRoomFragment fragment = new BlueberryChatRoomFragment();
        Bundle args = new Bundle();
        // The data travels as a Serializable fragment argument under this key, so it survives
        // re-creation of the fragment.
        args.putSerializable("CHAT_CONVERSATION_DATA", chatData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    void initToolbar() {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMessageEditText();
    }

    private void initMessageEditText() {
        mMessageEdit.setHint(R.string.TYPE_MESSAGE_HERE);
    }

    @Override
    int getLayoutRes() {
        // This layout must include status_bar as well as every id the base binding requires, or
        // binding throws.
        return R.layout.fragment_chat_room_blueberry;
    }
}
