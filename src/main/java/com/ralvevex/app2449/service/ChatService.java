/*
 * Runs a started, unbound Android service that owns one SignalR hub connection to the chat server.
 * The static helpers send intents whose action strings onStartCommand switches on: a connect
 * request replaces any connection that is not in the Connected state, and a disconnect request
 * tears the connection down and stops the service. startSignalR builds the connection with the
 * stored access token in the query string and, once the state reaches Connected, registers three
 * handlers that forward messages, typing and seen events to the default EventBus. Incoming message
 * ids go into a set shared with the message handler, so each id is posted and notified at most
 * once while this service instance lives.
 */
package com.ralvevex.app2449.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralvevex.app2449.Configuration;
import com.ralvevex.app2449.MainApplication;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.notification.NotificationHandler;
import com.ralvevex.app2449.model.chat.ChatIsTypingModel;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.ChatSeenModel;
import com.ralvevex.app2449.model.eventbus.chat.ChatIsTypingEvent;
import com.ralvevex.app2449.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app2449.model.eventbus.chat.ChatMessageSeenEvent;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.transport.AutomaticTransport;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ChatService extends Service {

    /**
     * Intent actions that route start requests inside onStartCommand; they are only set by the two
     * static helpers below.
     */
    private static final String ACTION_TRY_CONNECT = "ACTION_TRY_CONNECT";
    private static final String ACTION_DISCONNECT = "ACTION_DISCONNECT";

    /**
     * Hub name and hub method names used for subscriptions; they have to match the names the
     * server side uses, or no events arrive.
     */
    private static final String SERVER_HUB_CHAT = "ChatHub";
    private static final String METHOD_IS_TYPING = "IsTyping";
    private static final String METHOD_ADD_MESSAGE = "addMessage";
    private static final String METHOD_SEEN = "Seen";

    @Inject
    AccountManager mAccountManager;
    @Inject
    NotificationHandler mNotificationHandler;

    /**
     * Ids of chat messages already delivered, handed by reference to each ChatMessageHandler and
     * never cleared, so a message resent after a reconnect is not posted again.
     */
    private Set<Integer> mReceivedMessagesPool = new HashSet<>();

    /**
     * Null means no connection exists; startSignalR sets it, and both actions in onStartCommand
     * reset it to null after disconnecting.
     */
    private HubConnection mHubConnection;
    private HubProxy mHubProxy;

    /**
     * startService creates the service if needed and delivers the intent to onStartCommand, so
     * repeated calls reuse one service instance.
     */
    public static void tryConnect(Context context) {
        Intent serviceIntent = new Intent(context, ChatService.class);
        serviceIntent.setAction(ACTION_TRY_CONNECT);
        context.startService(serviceIntent);
    }

    public static void disconnect(Context context) {
        Intent serviceIntent = new Intent(context, ChatService.class);
        serviceIntent.setAction(ACTION_DISCONNECT);
        context.startService(serviceIntent);
    }

    /**
     * Returning null rejects binding; callers talk to the service only through start intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Injection runs before any onStartCommand, so mAccountManager and mNotificationHandler
        // are set when startSignalR reads them.
        super.onCreate();

        ((MainApplication) getApplication()).getInjector().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("onStartCommand, intent " + intent);
        // A null intent carries no action, so nothing is done and the base class supplies the
        // return value.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);

        switch (intent.getAction()) {
            case ACTION_TRY_CONNECT:
                Timber.d("onStartCommand, ACTION_TRY_CONNECT");
                // Any state other than Connected, such as Connecting or Disconnected, causes the
                // old connection to be dropped and a new one built; a Connected one is kept, so
                // repeated tryConnect calls do no work.
                if (mHubConnection != null && mHubConnection.getState() != ConnectionState.Connected) {
                    mHubConnection.disconnect();
                    mHubConnection = null;
                }
                if (mHubConnection == null) {
                    startSignalR();
                }
                break;
            case ACTION_DISCONNECT:
                Timber.d("onStartCommand, ACTION_DISCONNECT");
                if (mHubConnection != null) {
                    mHubConnection.disconnect();
                    mHubConnection = null;
                }
                // Stops the service after the connection is gone; a later tryConnect starts a new
                // instance, which goes through onCreate again.
                stopSelf();
                break;
            default:
                break;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void startSignalR() {
        // The Android platform component is loaded before the HubConnection is created so the
        // client uses Android's HTTP stack.
        Platform.loadPlatformComponent(new AndroidPlatformComponent());
        try {
            System.out.println(Configuration.server("https://chat-server.example") + "/api/signalr");
            // The access token is sent as a query-string parameter named bearer_token, so it is
            // read fresh from AccountManager on every new connection.
            mHubConnection = new HubConnection(Configuration.server("https://chat-server.example") + "/api/signalr", "bearer_token=" + mAccountManager.restoreAccessToken()
                    , true, new SignalRLogger());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // prepareRequest leaves each request unchanged; authentication relies only on the token in
        // the query string.
        Credentials credentials = new Credentials() {
            @Override
            public void prepareRequest(Request request) {
            }
        };
        mHubConnection.setCredentials(credentials);

        mHubProxy = mHubConnection.createHubProxy(SERVER_HUB_CHAT);
        // AutomaticTransport picks a transport at start time and logs through the connection's
        // logger, which is the silent SignalRLogger.
        AutomaticTransport clientTransport = new AutomaticTransport(mHubConnection.getLogger());

        // Handlers are registered each time the state becomes Connected, including after a
        // reconnect; the shared id pool keeps a message from being posted twice even if it reaches
        // more than one handler.
        mHubConnection.stateChanged(new StateChangedCallback() {
            @Override
            public void stateChanged(final ConnectionState oldState, final ConnectionState newState) {
                Timber.d("State changed: " + newState.name());
                if (newState == ConnectionState.Connected) {
                    // subscribe for new messages
                    SubscriptionHandler1<ChatMessage> messageHandler =
                            new ChatMessageHandler(mNotificationHandler, mReceivedMessagesPool);
                    mHubProxy.on(METHOD_ADD_MESSAGE, messageHandler, ChatMessage.class);
                    // subscribe for IsTyping event
                    SubscriptionHandler1<ChatIsTypingModel> isTypingHandler = new ChatIsTypingHandler();
                    mHubProxy.on(METHOD_IS_TYPING, isTypingHandler, ChatIsTypingModel.class);
                    // subscribe for seen
                    SubscriptionHandler1<ChatSeenModel> chatMessageSeenHandler = new ChatMessageSeenHandler();
                    mHubProxy.on(METHOD_SEEN, chatMessageSeenHandler, ChatSeenModel.class);
                }
            }
        });

        // The state callback is attached before start, so the first transition into Connected is
        // not missed.
        mHubConnection.start(clientTransport);
    }

    // SignalR messages handler
    private static class ChatMessageHandler implements SubscriptionHandler1<ChatMessage> {

        /**
         * Only these two references are kept, so the static handler holds no reference to the
         * service itself.
         */
        private final NotificationHandler mNotificationHandler;
        private final Set<Integer> mReceivedMessagesPool;

        ChatMessageHandler(NotificationHandler notificationHandler,
                           Set<Integer> pool) {
            mNotificationHandler = notificationHandler;
            mReceivedMessagesPool = pool;
        }

        @Override
        public void run(final ChatMessage msg) {
            Timber.d("Receiving: " + msg);

            if (!mReceivedMessagesPool.contains(msg.id())) {
                mReceivedMessagesPool.add(msg.id());

                EventBus.getDefault().post(new ChatMessageReceivedEvent(msg));
                mNotificationHandler.postChatMessage(msg);
            }
        }
    }

    /**
     * Forwards every typing update straight to EventBus with no filtering or deduplication.
     */
    private static class ChatIsTypingHandler implements SubscriptionHandler1<ChatIsTypingModel> {

        @Override
        public void run(ChatIsTypingModel chatIsTypingModel) {
            Timber.d("Receiving: " + chatIsTypingModel);
            EventBus.getDefault().post(new ChatIsTypingEvent(chatIsTypingModel));
        }
    }

    /**
     * Forwards every seen receipt straight to EventBus with no filtering or deduplication.
     */
    private static class ChatMessageSeenHandler implements SubscriptionHandler1<ChatSeenModel> {

        @Override
        public void run(ChatSeenModel chatSeenModel) {
            Timber.d("Receiving: " + chatSeenModel);
            EventBus.getDefault().post(new ChatMessageSeenEvent(chatSeenModel));
        }
    }

    /**
     * Discards every log line from the SignalR client regardless of level.
     */
    private static class SignalRLogger implements Logger {

        @Override
        public void log(String s, LogLevel logLevel) {
        }
    }
}
