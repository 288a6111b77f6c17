/*
 * Turns the view's search requests into RequestManager calls and reports each outcome back to the
 * view, echoing the pagination flag it was given. Conversation searches are debounced through a
 * Handler. Each call removes the pending runnable and schedules a new one DELAY_MILLIS later, so
 * quick typing sends only the final query. New-user searches go out at once. Each request is
 * registered through addSubscription from BasePresenter.
 */
package com.ralvevex.app2449.fragment.chat.search;

import android.os.Handler;
import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.chat.search.NewUserConversationModel;

import timber.log.Timber;

class ChatSearchPresenter extends ChatSearchContract.Presenter {

    private static final int DELAY_MILLIS = 300;
    
    private final ChatSearchContract.View mView;
    private final RequestManager mRequestManager;
    
    private Handler mCallHandler;
    /**
     * Only the most recently scheduled runnable is tracked; removing it after it has already run
     * has no effect.
     */
    private Runnable mCurrentCallRunnable;

    ChatSearchPresenter(ChatSearchContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        // The no-argument Handler uses the looper of the thread that builds the presenter, which
        // is the one running onViewCreated.
        mCallHandler = new Handler();
    }

    @Override
    public void searchConversations(String conversation, String lastConversationId, 
            int conversationPerCall, boolean isPagination) {
        // Debounce: a pending request is dropped when a new one arrives within DELAY_MILLIS
        stopPreviousRunnable();
        initNewRequestRunnable(conversation, lastConversationId, conversationPerCall, isPagination);
        mCallHandler.postDelayed(mCurrentCallRunnable, DELAY_MILLIS);
    }

    @Override
    void searchNewUsers(String text, Integer lastElementId,
            int conversationPerCall, boolean isPagination) {
        // Unlike conversations, user searches skip the debounce and start immediately.
        performSearchUsers(text, lastElementId, conversationPerCall, isPagination);
    }

    private void stopPreviousRunnable() {
        if (mCurrentCallRunnable != null) {
            mCallHandler.removeCallbacks(mCurrentCallRunnable);
        }
    }

    private void initNewRequestRunnable(String conversation, String lastConversationId, 
            int conversationPerCall, boolean isPagination) {
        // The lambda captures this call's arguments. If "a", "ab" and "abc" arrive within 300 ms
        // of each other, only the request for "abc" is sent.
        mCurrentCallRunnable = () -> performSearchConversation(conversation, lastConversationId, 
                conversationPerCall, isPagination);
    }

    private void performSearchUsers(String conversation, Integer nextPageToken, 
            int conversationPerCall, boolean isPagination) {
        Timber.d("performSearchUsers " + isPagination);
        addSubscription(mRequestManager.getChatSearchNewUser(conversation, nextPageToken, 
                conversationPerCall, new ResponseSubscriber<PaginationResponse<NewUserConversationModel>>() {
            @Override
            public void onSuccess(PaginationResponse<NewUserConversationModel> searchResult) {
                Timber.d("searchUser, onSuccess");
                // isPagination comes from the original call, not from the response.
                mView.onSearchNewUserSuccess(searchResult, isPagination);
            }
            @Override
            public void onError(RetrofitException ex, @StringRes Integer errorRes, String error) {
                Timber.e("searchUser, onError");
                mView.onSearchNewUserError(errorRes, error);
            }
        }));
    }

    private void performSearchConversation(String conversation, String lastConversationId, 
            int conversationPerCall, boolean isPagination) {
        Timber.d("performSearchConversation " + isPagination);
        addSubscription(mRequestManager.getChatSearchResult(conversation, lastConversationId,
                conversationPerCall, new ResponseSubscriber<PaginationResponse<ChatConversationModel>>() {
            @Override
            public void onSuccess(PaginationResponse<ChatConversationModel> searchResult) {
                // The view decides whether these rows replace or extend the list, based on
                // isPagination.
                mView.onSearchConversationSuccess(searchResult, isPagination);
            }
            @Override
            public void onError(RetrofitException ex, @StringRes Integer errorRes, String error) {
                Timber.e("searchUser, onError");
                mView.onSearchConversationError(errorRes, error);
            }
        }));
    }
}
