/*
 * A search screen variant that uses a standard Toolbar plus a separate status-bar view, and
 * inflates its own layout. Everything else is inherited from BaseChatSearchFragment.
 */
package com.ralvevex.app2449.fragment.chat.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.util.ToolbarInitializer;

import java.io.Serializable;
import java.util.List;

public class BlueberryChatSearchFragment extends BaseChatSearchFragment {
        
    @BindView(R.id.status_bar)
    View mStatusBar;

    /**
     * The cast to Serializable needs a Serializable List implementation; any other list throws a
     * ClassCastException here.
     */
    public static BlueberryChatSearchFragment newInstance(List<ChatConversationModel> conversationList) {
        BlueberryChatSearchFragment instance = new BlueberryChatSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXISTED_CONVERSATIONS_EXTRA, (Serializable) conversationList);
        instance.setArguments(args);
        return instance;
    }

    @Override
    void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Styles the toolbar and status bar before super builds the presenter and opens the search
        // view; both views are already bound in onCreateView.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    int getLayoutRes() {
        // This layout must contain status_bar as well as the ids bound by the base class.
        return R.layout.fragment_chat_search_blueberry;
    }
}
