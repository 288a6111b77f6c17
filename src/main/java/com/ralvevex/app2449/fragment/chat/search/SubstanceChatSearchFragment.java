/*
 * A search screen variant whose title goes to a SubstanceToolbarLayout that wraps the standard
 * toolbar, with its own layout. Everything else is inherited from BaseChatSearchFragment.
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
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

import java.io.Serializable;
import java.util.List;

public class SubstanceChatSearchFragment extends BaseChatSearchFragment {

    @BindView(R.id.substance_toolbar)
    SubstanceToolbarLayout mSubstanceToolbar;

    /**
     * The cast to Serializable needs a Serializable List implementation; any other list throws a
     * ClassCastException here.
     */
    public static SubstanceChatSearchFragment newInstance(List<ChatConversationModel> conversationList) {
        SubstanceChatSearchFragment instance = new SubstanceChatSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXISTED_CONVERSATIONS_EXTRA, (Serializable) conversationList);
        instance.setArguments(args);
        return instance;
    }

    @Override
    void setToolbarTitle(String title) {
        // The title is set on the Substance toolbar instead of the inherited mToolbar.
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Sets up the Substance toolbar together with the inherited toolbar before super builds
        // the presenter and opens the search view.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    int getLayoutRes() {
        // This layout must contain substance_toolbar as well as the ids bound by the base class.
        return R.layout.fragment_chat_search_substance;
    }
}
