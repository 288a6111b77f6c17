/*
 * Runs the chat search screen. Typing or pull-to-refresh asks the presenter for conversations that
 * match the text. Once a conversation response reports its last page, the fragment asks for new
 * users, and both lists go into one adapter. mIsLoading allows only one request at a time, and
 * mIsSearchUser records which list the next page extends. The scroll listener requests the next
 * page, using the id of the last item in the stored response as the cursor. Subclasses supply the
 * layout and the toolbar that shows the title, and onAttach must run before onViewCreated because
 * it supplies mMenuController.
 */
package com.ralvevex.app2449.fragment.chat.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.chat.search.NewUserConversationModel;
import com.ralvevex.app2449.recycler.adapter.chat.ChatSearchAdapter;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.SoftKeyboardUtils;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.view.AnimatedSearchView;
import com.ralvevex.app2449.view.PlaceholderView;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

import timber.log.Timber;

public abstract class BaseChatSearchFragment extends BaseFragment implements ChatSearchContract.View {

    public static final String TAG = "BaseChatSearchFragment";

    /**
     * Key under which the subclass factories store the serialized conversation list in the
     * fragment arguments.
     */
    protected static final String EXISTED_CONVERSATIONS_EXTRA = "EXISTED_CONVERSATIONS_EXTRA";
    /**
     * Page size sent with both conversation and new-user requests.
     */
    protected static final int CONVERSATION_PER_CALL = 10;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.animated_search_view)
    AnimatedSearchView mAnimatedSearchView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler)
    RecyclerViewWithEmptyPlaceholder mRecycler;

    @BindView(R.id.empty_placeholder)
    PlaceholderView mPlaceholder;

    @BindString(R.string.SEARCH)
    String mSearch;

    /**
     * Created in onViewCreated, so it is null until the view exists; getPresenter hands out this
     * same instance.
     */
    protected ChatSearchContract.Presenter mPresenter;

    /**
     * Set in onAttach from the host activity; supplies the brand color, the request manager for
     * the presenter, and navigation.
     */
    protected MenuController mMenuController;

    private LinearLayoutManager mLayoutManager;
    private ChatSearchAdapter mAdapter;

    /**
     * True from the moment a request is issued until its success or error callback runs;
     * requestConversations, getNewUsersIfNeed and the scroll listener all refuse to start another
     * request while it is set.
     */
    private boolean mIsLoading;
    /**
     * Reset to false by each fresh conversation search and set to true when the new-user search
     * starts; performNessesarySearchCall uses it to pick the cursor.
     */
    private boolean mIsSearchUser;

    /**
     * Latest conversation page; the id of its last item is the cursor for the next conversation
     * page.
     */
    private PaginationResponse<ChatConversationModel> mChatSearchModel;
    /**
     * Latest new-user page; the id of its last element is the token for the next user page.
     */
    private PaginationResponse<NewUserConversationModel> mNewUserPaginationResponse;

    // Loads the next page once the last item becomes fully visible
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // With 10 rows in the adapter, adapterLastItemPosition is 9, so paging fires only once
            // row 9 is fully on screen.
            int adapterPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
            int adapterLastItemPosition = mAdapter.getItemCount() - 1;
            // Paging continues whichever list was requested last: conversations until their
            // response reports the last page, then new users until theirs does. mChatSearchModel
            // stays null until the first conversation result arrives.
            if (!mIsLoading && mChatSearchModel != null
                && (mIsSearchUser
                    ? mNewUserPaginationResponse != null && !mNewUserPaginationResponse.isLast()
                        && !Utils.isEmpty(mNewUserPaginationResponse.getData())
                    : !mChatSearchModel.isLast())
                && adapterPosition == adapterLastItemPosition
                && (mIsSearchUser || adapterLastItemPosition <= mChatSearchModel.getData().size())) {
                // Set before the call so that scroll events during the debounce delay and the
                // network round trip cannot request the same page twice.
                mIsLoading = true;
                mRefreshLayout.setRefreshing(true);
                performNessesarySearchCall();
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // Resolved here so that mMenuController is ready before onViewCreated builds the presenter
        // and styles the views.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Must come before onViewCreated, because every init method there uses the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A new presenter is made for each view instance, using the controller obtained in
        // onAttach.
        mPresenter = new ChatSearchPresenter(this, mMenuController);
        initRecycler();
        initRefreshLayout();
        SoftKeyboardUtils.setInputAdjResize(getActivity());
        initAnimatedSearchView();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // The fragment is the refresh listener, so a pull re-runs the search for the current text.
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycler() {
        mPlaceholder.setColor(mMenuController.getBrandColor());
        mRecycler.setHasFixedSize(true);
        mRecycler.setEmptyView(mPlaceholder);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.addOnScrollListener(mOnScrollListener);
        // The fragment is passed as the adapter's click listener, so row taps arrive at
        // onOpenConversationClicked and onCreateConversationClicked.
        mAdapter = new ChatSearchAdapter(mMenuController, this);
        mRecycler.setAdapter(mAdapter);
        // Shows the empty-results state before any query has run.
        mPlaceholder.showEmptySearchResults();
    }

    private void initAnimatedSearchView() {
        mAnimatedSearchView.setVisibility(View.VISIBLE);
        // Every text change goes to onTextChanged, which starts a fresh conversation search.
        mAnimatedSearchView.setOnTextChangeListener(this);
        mAnimatedSearchView.open(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume through the subclass, which picks the toolbar view.
        setToolbarTitle(mSearch);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * Starts a fresh conversation search with no cursor. Empty text, or a request already running,
     * only stops the spinner and leaves the adapter untouched.
     */
    private void requestConversations(String textSearch) {
        Timber.d("requestConversations");
        if (Utils.isEmpty(textSearch) || mIsLoading) {
            mRefreshLayout.setRefreshing(false);
            return;
        }
        mIsLoading = true;
        // A new query restarts paging from conversations, even if a user list was being paged.
        mIsSearchUser = false;
        mRefreshLayout.setRefreshing(true);
        // A null cursor with pagination false sends the success handler down the addAll branch.
        mPresenter.searchConversations(textSearch, null, CONVERSATION_PER_CALL, false);
    }

    @Override
    public void onSearchConversationSuccess(PaginationResponse<ChatConversationModel> searchResult, boolean isPagination) {
        // Stored first so that the scroll listener can page from this response.
        mChatSearchModel = searchResult;
        // This call clears mIsLoading, which getNewUsersIfNeed needs to be false before it can
        // start the user search.
        updateConversationResults(searchResult.getData(), isPagination);
        // The spinner stays on after the last conversation page because the new-user request
        // follows straight away.
        if (!searchResult.isLast()) {
            mRefreshLayout.setRefreshing(false);
        }
        getNewUsersIfNeed(searchResult);
    }

    /**
     * Runs only after the conversation list is exhausted. For example, 4 conversations with isLast
     * true leave 4 rows, and then the first user page is requested with a null token.
     */
    private void getNewUsersIfNeed(PaginationResponse<ChatConversationModel> searchResult) {
        if (!searchResult.isLast() || mIsLoading) {
            return;
        }
        mIsLoading = true;
        mIsSearchUser = true;
        // Pagination is true even for this first user page, so its rows go through
        // addUserPaginationList and are appended below the conversations.
        mPresenter.searchNewUsers(mAnimatedSearchView.getText(), null, CONVERSATION_PER_CALL, true);
    }

    private void updateConversationResults(List<ChatConversationModel> list, boolean isPagination) {
        mIsLoading = false;
        if (isPagination) {
            mAdapter.addConversationPaginationList(list);
        } else {
            mAdapter.addAll(list);
        }
    }

    private void updateUserResults(List<NewUserConversationModel> list, boolean isPagination) {
        mIsLoading = false;
        // Runs before the user rows are added, on every non-empty user page.
        mAdapter.addDelimeter();
        if (isPagination) {
            mAdapter.addUserPaginationList(list);
        } else {
            mAdapter.addAll(list);
        }
    }

    @Override
    public void onSearchConversationError(Integer errorMessageRes, String errorMessage) {
        mIsLoading = false;
        mRefreshLayout.setRefreshing(false);
        // An error resets the empty placeholder and drops the loading flag, so the next text
        // change or refresh can search again.
        mPlaceholder.showEmptySearchResults();
        ErrorHelper.showToast(getContext(), errorMessageRes, errorMessage);
    }

    @Override
    public void onSearchNewUserSuccess(PaginationResponse<NewUserConversationModel> response, boolean isPagination) {
        // Stops the spinner unconditionally, ending the refresh left on by
        // onSearchConversationSuccess.
        mRefreshLayout.setRefreshing(false);
        // Stored even when empty; the scroll listener then stops paging users because it checks
        // that this data is non-empty.
        mNewUserPaginationResponse = response;
        List<NewUserConversationModel> usersList = response.getData();
        // Cleared here as well because an empty page skips updateUserResults.
        mIsLoading = false;
        // An empty user page adds no delimiter.
        if (!Utils.isEmpty(usersList)) {
            updateUserResults(usersList, isPagination);
        }
    }

    /**
     * Builds the cursor from the last element of the stored page; for a conversation page of 10 it
     * takes the id at index 9. The user branch is reached only after the scroll listener has
     * checked that the stored user page is non-empty.
     */
    private void performNessesarySearchCall() {
        if (mIsSearchUser) {
            int listSize = mNewUserPaginationResponse.getData().size();
            mPresenter.searchNewUsers(mAnimatedSearchView.getText(),
                    mNewUserPaginationResponse.getData().get(listSize - 1).getId(),
                    CONVERSATION_PER_CALL, true);
        } else {
            int listSize = mChatSearchModel.getData().size();
            mPresenter.searchConversations(mAnimatedSearchView.getText(),
                    mChatSearchModel.getData().get(listSize - 1).id(),
                    CONVERSATION_PER_CALL, true);
        }
    }

    @Override
    public void onSearchNewUserError(Integer errorMessageRes, String errorMessage) {
        mIsLoading = false;
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showEmptySearchResults();
        ErrorHelper.showToast(getContext(), errorMessageRes, errorMessage);
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        // Reuses the current search text, so an empty box only stops the spinner.
        String input = mAnimatedSearchView.getText();
        requestConversations(input);
    }

    @Override
    public void onTextChanged(String text) {
        // Turns an emptied field into null before requestConversations checks it.
        String textSearch = text.length() == 0 ? null : text;
        requestConversations(textSearch);
    }

    @Override
    public void onOpenConversationClicked(ChatConversationModel model) {
        mMenuController.getNavigationController().goExistedChatRoom(model);
    }

    @Override
    public void onCreateConversationClicked(NewUserConversationModel model) {
        mMenuController.getNavigationController().goInitialChatRoom(model);
    }

    @Override
    public boolean isDrawerEnabled() {
        // The navigation drawer is disabled on this screen.
        return false;
    }

    /**
     * Each subclass sends the title to its own toolbar view.
     */
    abstract void setToolbarTitle(String title);

    /**
     * Inflated in onCreateView; the layout must contain every id bound by this class and by the
     * subclass.
     */
    @LayoutRes
    abstract int getLayoutRes();
}
