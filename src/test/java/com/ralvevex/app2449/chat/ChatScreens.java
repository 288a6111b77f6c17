package com.ralvevex.app2449.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevex.app2449.AppRunner;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.LoggedUserSessionHelper;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.fragment.chat.history.BaseChatHistoryFragment;
import com.ralvevex.app2449.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Chat tests' way through the app: signed in, the drawer's Chat item, services the app starts. */
final class ChatScreens {

    private final AppRunner mApp = new AppRunner();
    private final Map<String, Service> mServices = new HashMap<>();

    AppRunner app() {
        return mApp;
    }

    MenuActivity menu() {
        return (MenuActivity) mApp.activity();
    }

    /** Runs the app, starting the services it asks for (Robolectric starts none by itself). */
    boolean runUntil(BooleanSupplier condition, long millis) {
        // The queue is drained before the condition on each pass, so a condition waiting on the
        // chat connection sees services started by code that ran in the pass before.
        return mApp.runUntil(() -> {
            startRequestedServices();
            return condition.getAsBoolean();
        }, millis);
    }

    @SuppressWarnings("unchecked")
    private void startRequestedServices() {
        Intent intent;
        // Drains every queued start request each pass, because Robolectric records startService
        // calls but never runs a service by itself. Requests for anything other than a
        // ".ChatService" class are removed from the queue and never run.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (!name.endsWith(".ChatService")) {
                continue;
            }
            // One instance per class name: a repeated start reaches the same service through
            // onStartCommand, as on a device, instead of building a second one.
            Service service = mServices.get(name);
            try {
                if (service == null) {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().get();
                    mServices.put(name, service);
                }
            } catch (ClassNotFoundException e) {
                // A class the intent names but the test classpath lacks fails the run at once.
                throw new IllegalStateException(e);
            }
            // Every request gets start id 1; stop uses 2.
            service.onStartCommand(intent, 0, 1);
        }
    }

    /** Stops the chat connection the app opened. */
    void stop() {
        for (Service service : mServices.values()) {
            // The disconnect goes through onStartCommand with ACTION_DISCONNECT; onDestroy is
            // never called. Services never started are left untouched.
            Intent disconnect = new Intent(RuntimeEnvironment.getApplication(), service.getClass()).setAction("ACTION_DISCONNECT");
            service.onStartCommand(disconnect, 0, 2);
        }
    }

    /**
     * Launches the app with the subscription active and signs in as the log-in screen does after
     * the server's token answer: stores the tokens, fetches the account and logs the user in.
     */
    void launchSignedIn(StandInServer server) {
        // Set before launch, so the app's first requests already see an active subscription.
        server.setSubscriptionActive(true);
        mApp.launch();
        if (!runUntil(() -> mApp.activity() instanceof MenuActivity, 15000)) {
            throw new AssertionError("menu not shown: " + mApp.activity());
        }
        // Tokens are stored before the account request so that it carries them. ChatServiceTest
        // looks for "access-100" in the hub poll.
        menu().getAccountManager().storeToken("access-100", "refresh-100");
        menu().getRequestManager().getAccount(new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                LoggedUserSessionHelper.logInUser(menu().getAccountManager(), account);
            }

            @Override
            public void onError(RetrofitException exception, Integer errorMsg, String serverErrorMessage) {
                // An error answer fails the test from inside the callback.
                throw new AssertionError(serverErrorMessage);
            }
        });
        // Signed in only once logInUser has stored the account.
        if (!runUntil(() -> menu().getAccountManager().isAccountExist(), 10000)) {
            throw new AssertionError("not signed in");
        }
    }

    /** Taps the drawer's item with this name. */
    void openDrawerItem(String name) {
        RecyclerView drawer = menu().findViewById(R.id.navigation_recycler);
        View row = showRow(drawer, name);
        if (row == null) {
            throw new AssertionError("no drawer item " + name + " in " + AppRunner.texts(drawer));
        }
        row.findViewById(R.id.container).performClick();
    }

    /** Scrolls the list, as a user would, until a row showing this text is laid out; null if none. */
    View showRow(RecyclerView recycler, String text) {
        // The position is kept in an array so the lambda can advance it. It goes 0, 1, 2… and
        // wraps modulo the current count, so the scroll cycles until the row appears or 5 s pass.
        // A null adapter ends the wait at once, and null is then returned.
        int[] next = {0};
        runUntil(() -> {
            if (rowWithText(recycler, text) != null || recycler.getAdapter() == null) {
                return true;
            }
            int count = recycler.getAdapter().getItemCount();
            if (count > 0) {
                recycler.scrollToPosition(next[0]++ % count);
            }
            return false;
        }, 5000);
        return rowWithText(recycler, text);
    }

    BaseChatHistoryFragment openChatHistory() {
        openDrawerItem("Chat");
        if (!runUntil(() -> mApp.shownFragment() instanceof BaseChatHistoryFragment, 10000)) {
            throw new AssertionError("chat history not shown: " + mApp.shownFragment());
        }
        return (BaseChatHistoryFragment) mApp.shownFragment();
    }

    /** Signs in, opens the history and taps the conversation with Support. */
    BaseChatRoomFragment openSupportRoom(StandInServer server) {
        launchSignedIn(server);
        RecyclerView recycler = openChatHistory().getView().findViewById(R.id.recycler);
        openConversation(recycler, "Do you have a table for four tonight?");
        return shownRoom();
    }

    /** Taps the history's row that shows this text. */
    void openConversation(RecyclerView history, String text) {
        // Waits for items first. Otherwise showRow would spend its whole 5 s scrolling an empty
        // list.
        if (!runUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() > 0, 10000)
                || showRow(history, text) == null) {
            throw new AssertionError("no conversation " + text + ": " + AppRunner.texts(history));
        }
        // Looks the row up again rather than keeping the first result; this returns at once while
        // the row stays laid out.
        showRow(history, text).performClick();
    }

    BaseChatRoomFragment shownRoom() {
        if (!runUntil(() -> mApp.shownFragment() instanceof BaseChatRoomFragment, 10000)) {
            throw new AssertionError("chat room not shown: " + mApp.shownFragment());
        }
        return (BaseChatRoomFragment) mApp.shownFragment();
    }

    /** The picker's attach button (made in code, with no id): the first view of its bar. */
    View attachButton(BaseChatRoomFragment room) {
        // Child 0 of the picker container is the button bar and child 1 is the panel. These
        // helpers depend on that order.
        ViewGroup bar = (ViewGroup) ((ViewGroup) room.getView().findViewById(R.id.chat_bottom_picker_container)).getChildAt(0);
        return bar.getChildAt(0);
    }

    /** The item of the opened attachment panel with this title. */
    View pickerItem(BaseChatRoomFragment room, String title) {
        ViewGroup panel = (ViewGroup) ((ViewGroup) room.getView().findViewById(R.id.chat_bottom_picker_container)).getChildAt(1);
        for (int i = 0; i < panel.getChildCount(); i++) {
            // Hidden items are skipped even when their text matches.
            if (panel.getChildAt(i).isShown() && AppRunner.texts(panel.getChildAt(i)).contains(title)) {
                return panel.getChildAt(i);
            }
        }
        throw new AssertionError("no picker item " + title + " in " + AppRunner.texts(panel));
    }

    /** A shown message row whose retry button is visible, or null. */
    View rowWithRetry(RecyclerView recycler) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View retry = recycler.getChildAt(i).findViewById(R.id.retry_button);
            if (retry != null && retry.getVisibility() == View.VISIBLE) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    /** The picker's microphone button (made in code, with no id): the one before the send button. */
    View micButton(BaseChatRoomFragment room) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) room.getView().findViewById(R.id.chat_bottom_picker_container)).getChildAt(0);
        // Depends on send being last and the microphone just before it; a button added after send
        // moves both.
        return bar.getChildAt(bar.getChildCount() - 2);
    }

    /** The picker's send button (made in code, with no id): the last view of its bar. */
    View sendButton(BaseChatRoomFragment room) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) room.getView().findViewById(R.id.chat_bottom_picker_container)).getChildAt(0);
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    /** A copy of the stand-in's data folder that a test may change. */
    static java.io.File dataCopy() throws java.io.IOException {
        java.io.File copy = java.nio.file.Files.createTempDirectory("chat-data").toFile();
        // The relative path resolves against the working directory, so the tests must run from the
        // folder that holds "stubs".
        copy(new java.io.File("stubs/server/data"), copy);
        return copy;
    }

    private static void copy(java.io.File from, java.io.File to) throws java.io.IOException {
        for (java.io.File f : from.listFiles()) {
            java.io.File target = new java.io.File(to, f.getName());
            if (f.isDirectory()) {
                target.mkdirs();
                copy(f, target);
            } else {
                // Files.copy refuses an existing target; the fresh temporary folder has none.
                java.nio.file.Files.copy(f.toPath(), target.toPath());
            }
        }
    }

    /** The first EditText under the view, or null. */
    static android.widget.EditText editText(View view) {
        // Depth-first in child order, so an EditText nested in an earlier child wins over a later
        // sibling.
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the recycler that shows this text, or null. */
    static View rowWithText(RecyclerView recycler, String text) {
        // Only laid-out children are searched, so rows scrolled off screen are not found; showRow
        // scrolls for this reason.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (AppRunner.texts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }
}
