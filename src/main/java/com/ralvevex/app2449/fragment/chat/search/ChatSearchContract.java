/*
 * Defines both sides of the search screen. View holds the result and error callbacks the presenter
 * invokes, and also takes on the refresh, text-change, adapter-click and drawer listener
 * interfaces. Presenter declares the two search operations.
 */
package com.ralvevex.app2449.fragment.chat.search;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.chat.search.NewUserConversationModel;
import com.ralvevex.app2449.recycler.adapter.chat.ChatSearchAdapter;
import com.ralvevex.app2449.view.AnimatedSearchView;

interface ChatSearchContract {

    interface View extends SwipeRefreshLayout.OnRefreshListener, AnimatedSearchView.OnSearchTextChangeListener,
            ChatSearchAdapter.OnSendMessageClickListener, OnDrawerOptionEnabled {
        void onSearchConversationError(Integer errorMessageRes, String errorMessage);
        void onSearchConversationSuccess(PaginationResponse<ChatConversationModel> searchResult, boolean isPagination);
        void onSearchNewUserSuccess(PaginationResponse<NewUserConversationModel> searchResult, boolean isPagination);
        void onSearchNewUserError(Integer errorMessageRes, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {
        /**
         * lastConvoId is null for the first page and otherwise the id of the last conversation
         * already shown; conversationPerCall is the page size.
         */
        abstract void searchConversations(String textSearch, String lastConvoId,
                int conversationPerCall, boolean pagination);
        /**
         * nextPageToken is null for the first user page and otherwise the id of the last user
         * already received.
         */
        abstract void searchNewUsers(String textSearch, Integer nextPageToken, 
                int conversationPerCall, boolean pagination);
    }
}
