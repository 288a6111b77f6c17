/*
 * Base screen for the chat history list, which subclasses complete with a layout and a title
 * setter. On view creation it wires the adapter, takes the title from the stored menu config,
 * registers on the default EventBus and loads the conversations. onDestroyView undoes that
 * registration and cancels a pending load. The load's result decides whether the list or the
 * placeholder with its start-chat button shows.
 */
package com.ralvevex.app2449.fragment.chat.history;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app2449.recycler.adapter.chat.ChatHistoryAdapter;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.view.chatplaceholder.BaseChatPlaceholderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import rx.Subscription;
import timber.log.Timber;

/**
 * The user's conversations, newest first; a new message moves its conversation to the top (or
 * reloads the list when it belongs to a conversation not shown). While loading, and when there
 * are none, the chat placeholder shows instead. Subclasses give the layout (with a RecyclerView
 * {@code recycler} and a chat placeholder view {@code placeholder}) and the toolbar.
 */
public abstract class BaseChatHistoryFragment extends BaseFragment implements OnDrawerOptionEnabled {

    public static final String TAG = "BaseChatHistoryFragment";

    /** The chat's item in the server's menu, whose title the screen shows. */
    private static final int CHAT_NAVIGATION_ITEM = 5;

    /**
     * The hosting activity cast to MenuController in onAttach; navigation, requests and menu
     * config all go through it.
     */
    protected MenuController mMenuController;
    protected BaseChatPlaceholderView mPlaceholder;

    private RecyclerView mRecycler;
    private ChatHistoryAdapter mAdapter;
    private Subscription mConversationsSubscription;
    /**
     * A plain BasePresenter returned by getPresenter; this screen's own load is held in
     * mConversationsSubscription instead.
     */
    private final BasePresenter mPresenter = new BasePresenter();

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void setTitle(String title);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not called and the search item is never added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat_history, menu);
    }

    /** Search looks through the conversations shown here and the users to start one with. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_chat_search) {
            // The adapter's current conversations are passed along, so search starts from the list
            // as shown now.
            mMenuController.getNavigationController().goChatSearch(mAdapter.getConversation());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        mRecycler = view.findViewById(R.id.recycler);
        mPlaceholder = view.findViewById(R.id.placeholder);
        // with no conversations yet, the placeholder's button starts one with the business
        mPlaceholder.findViewById(R.id.start_chat).setOnClickListener(
                v -> mMenuController.getNavigationController().goAdminChatRoom());
        mAdapter = new ChatHistoryAdapter(mMenuController);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        setTitle(mMenuController.menuConfigStorage().findNavigationItemTitle(CHAT_NAVIGATION_ITEM));
        // Registration comes after the adapter is set, because onChatMessageReceived uses
        // mAdapter.
        EventBus.getDefault().register(this);
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        // This pairs with the registration in onViewCreated, so events and a late reply no longer
        // reach a destroyed view.
        EventBus.getDefault().unregister(this);
        if (mConversationsSubscription != null) {
            mConversationsSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageReceived(ChatMessageReceivedEvent event) {
        // This is delivered on the main thread because the adapter changes its list here.
        if (!mAdapter.onMessageReceived(event)) {
            loadConversations();
        }
    }

    private void loadConversations() {
        Timber.d("loadConversations");
        // A load still running is cancelled, so only the latest reply fills the list.
        if (mConversationsSubscription != null) {
            mConversationsSubscription.unsubscribe();
        }
        mConversationsSubscription = mMenuController.getRequestManager().getConversations(
                new ResponseSubscriber<List<ChatConversationModel>>() {
                    @Override
                    public void onSuccess(List<ChatConversationModel> conversations) {
                        mAdapter.addAll(conversations);
                        // An empty reply shows the placeholder instead of an empty list.
                        showList(!conversations.isEmpty());
                    }

                    @Override
                    public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                        // On error the placeholder and its button are shown, so the user can still
                        // start a chat.
                        ErrorHelper.showToast(getContext(), errorId, errorMsg);
                        showList(false);
                    }
                });
    }

    private void showList(boolean hasConversations) {
        mRecycler.setVisibility(hasConversations ? View.VISIBLE : View.GONE);
        mPlaceholder.setVisibility(hasConversations ? View.GONE : View.VISIBLE);
        if (!hasConversations) {
            // The button is shown only when the placeholder replaces an empty or failed list.
            mPlaceholder.showButton();
        }
    }
}
