// Stand-in for the old SignalR Java client's HubConnection (microsoft.aspnet.signalr.client.hubs),
// written for this project: the client is not served here. It speaks plain JSON over HTTP POST
// with long polling to the stand-in chat hub (full text: ../README-wire.txt):
//   base = url + "/signalr/" (useDefaultUrl), every call with the app's query string and, after
//   connect, connectionId=<id>:
//   POST {base}connect  {"hubs":["chathub"]}                  -> 200 {"connectionId":"..."}
//   POST {base}poll     {}   (held up to 30 s)                 -> 200 {"messages":[{"hub":"ChatHub",
//                                                                  "method":"addMessage","args":[{..}]}]}
//   POST {base}send     {"hub":..,"method":..,"args":[..]}    -> 200 any JSON
//   POST {base}abort    {}                                     (on disconnect, answer ignored)
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.transport.AutomaticTransport;
import microsoft.aspnet.signalr.client.transport.ClientTransport;

/**
 * A connection to the hubs at one URL. start() connects and polls on a background thread, where
 * the state callback and the hubs' handlers run. After a failed poll it reconnects (up to five
 * tries, one second apart) before it gives up as Disconnected.
 */
public class HubConnection {

    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final int READ_TIMEOUT_MS = 15_000;
    private static final int POLL_READ_TIMEOUT_MS = 60_000;
    private static final long EMPTY_POLL_PAUSE_MS = 250;
    private static final long RECONNECT_PAUSE_MS = 1_000;
    private static final int RECONNECT_TRIES = 5;

    private final String mUrl;
    private final String mQueryString;
    private final Logger mLogger;
    private final Map<String, HubProxy> mHubs = new ConcurrentHashMap<>();
    private volatile ConnectionState mState = ConnectionState.Disconnected;
    private volatile StateChangedCallback mStateChangedCallback;
    private volatile Credentials mCredentials;
    private volatile String mConnectionId;
    private volatile Thread mThread;
    private volatile HttpURLConnection mPoll;

    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        String base = url.endsWith("/") ? url : url + "/";
        mUrl = useDefaultUrl ? base + "signalr/" : base;
        mQueryString = queryString;
        mLogger = logger;
    }

    public HubProxy createHubProxy(String hubName) {
        if (mState != ConnectionState.Disconnected) {
            throw new IllegalStateException("A HubProxy cannot be added after the connection has been started.");
        }
        return mHubs.computeIfAbsent(hubName.toLowerCase(Locale.US), name -> new HubProxy(this, hubName));
    }

    public void setCredentials(Credentials credentials) {
        mCredentials = credentials;
    }

    public Credentials getCredentials() {
        return mCredentials;
    }

    public Logger getLogger() {
        return mLogger;
    }

    public ConnectionState getState() {
        return mState;
    }

    public String getConnectionId() {
        return mConnectionId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getQueryString() {
        return mQueryString;
    }

    public void stateChanged(StateChangedCallback callback) {
        mStateChangedCallback = callback;
    }

    public SignalRFuture<Void> start() {
        return start(new AutomaticTransport(mLogger));
    }

    /** Connects in the background; the future completes once Connected, or fails. */
    public synchronized SignalRFuture<Void> start(ClientTransport transport) {
        SignalRFuture<Void> started = new SignalRFuture<>();
        if (mState != ConnectionState.Disconnected) {
            started.setResult(null);
            return started;
        }
        setState(ConnectionState.Connecting);
        Thread thread = new Thread(() -> run(started), "SignalR " + transport.getName());
        thread.setDaemon(true);
        mThread = thread;
        thread.start();
        return started;
    }

    public void disconnect() {
        Thread thread;
        synchronized (this) {
            thread = mThread;
            mThread = null;
        }
        if (thread != null) {
            thread.interrupt();
        }
        HttpURLConnection poll = mPoll;
        if (poll != null) {
            poll.disconnect();
        }
        String connectionId = mConnectionId;
        mConnectionId = null;
        if (connectionId != null) {
            Thread abort = new Thread(() -> {
                try {
                    post("abort", connectionId, "{}", READ_TIMEOUT_MS);
                } catch (IOException | RuntimeException e) {
                    log("abort failed: " + e, LogLevel.Verbose);
                }
            }, "SignalR abort");
            abort.setDaemon(true);
            abort.start();
        }
        setState(ConnectionState.Disconnected);
    }

    public void stop() {
        disconnect();
    }

    /** For HubProxy.invoke: posts the call on a background thread. */
    SignalRFuture<Void> send(String hubName, String method, JsonArray args) {
        SignalRFuture<Void> sent = new SignalRFuture<>();
        String connectionId = mConnectionId;
        if (mState != ConnectionState.Connected || connectionId == null) {
            sent.triggerError(new IllegalStateException("The connection is not Connected."));
            return sent;
        }
        JsonObject body = new JsonObject();
        body.addProperty("hub", hubName.toLowerCase(Locale.US));
        body.addProperty("method", method);
        body.add("args", args);
        Thread thread = new Thread(() -> {
            try {
                post("send", connectionId, body.toString(), READ_TIMEOUT_MS);
                sent.setResult(null);
            } catch (IOException | RuntimeException e) {
                sent.triggerError(e);
            }
        }, "SignalR send");
        thread.setDaemon(true);
        thread.start();
        return sent;
    }

    private void run(SignalRFuture<Void> started) {
        Thread self = Thread.currentThread();
        try {
            connect();
        } catch (IOException e) {
            log("connect failed: " + e, LogLevel.Critical);
            if (giveUp(self)) {
                setState(ConnectionState.Disconnected);
            }
            started.triggerError(e);
            return;
        }
        if (mThread != self) {
            started.setResult(null);
            return;
        }
        setState(ConnectionState.Connected);
        started.setResult(null);
        while (mThread == self) {
            JsonArray messages;
            try {
                messages = poll();
            } catch (IOException e) {
                if (mThread != self) {
                    break;
                }
                log("poll failed: " + e, LogLevel.Information);
                if (!reconnect(self)) {
                    break;
                }
                continue;
            }
            for (JsonElement message : messages) {
                dispatch(message);
            }
            if (messages.size() == 0) {
                pause(EMPTY_POLL_PAUSE_MS);
            }
        }
    }

    /** Connected again within the tries; else Disconnected (unless disconnect() came first). */
    private boolean reconnect(Thread self) {
        setState(ConnectionState.Reconnecting);
        for (int i = 0; i < RECONNECT_TRIES && mThread == self; i++) {
            pause(RECONNECT_PAUSE_MS);
            try {
                if (mThread == self) {
                    connect();
                    setState(ConnectionState.Connected);
                    return true;
                }
            } catch (IOException e) {
                log("reconnect failed: " + e, LogLevel.Information);
            }
        }
        if (giveUp(self)) {
            setState(ConnectionState.Disconnected);
        }
        return false;
    }

    private synchronized boolean giveUp(Thread self) {
        if (mThread != self) {
            return false;
        }
        mThread = null;
        mConnectionId = null;
        return true;
    }

    private void connect() throws IOException {
        JsonArray hubs = new JsonArray();
        for (String hub : mHubs.keySet()) {
            hubs.add(hub);
        }
        JsonObject body = new JsonObject();
        body.add("hubs", hubs);
        JsonElement answer = post("connect", null, body.toString(), READ_TIMEOUT_MS);
        JsonElement connectionId = answer.isJsonObject() ? answer.getAsJsonObject().get("connectionId") : null;
        if (connectionId == null || !connectionId.isJsonPrimitive()) {
            throw new IOException("connect answered no connectionId: " + answer);
        }
        mConnectionId = connectionId.getAsString();
        log("connected, id " + mConnectionId, LogLevel.Information);
    }

    private JsonArray poll() throws IOException {
        JsonElement answer = post("poll", mConnectionId, "{}", POLL_READ_TIMEOUT_MS);
        JsonElement messages = answer.isJsonObject() ? answer.getAsJsonObject().get("messages") : null;
        return messages != null && messages.isJsonArray() ? messages.getAsJsonArray() : new JsonArray();
    }

    private void dispatch(JsonElement message) {
        try {
            JsonObject object = message.getAsJsonObject();
            HubProxy hub = mHubs.get(object.get("hub").getAsString().toLowerCase(Locale.US));
            if (hub != null) {
                hub.dispatch(object.get("method").getAsString(), object.get("args"));
            }
        } catch (RuntimeException e) {
            log("message " + message + " failed: " + e, LogLevel.Critical);
        }
    }

    private JsonElement post(String endpoint, String connectionId, String body, int readTimeoutMs) throws IOException {
        StringBuilder url = new StringBuilder(mUrl).append(endpoint);
        char separator = '?';
        if (mQueryString != null && !mQueryString.isEmpty()) {
            url.append(separator).append(mQueryString);
            separator = '&';
        }
        if (connectionId != null) {
            url.append(separator).append("connectionId=").append(URLEncoder.encode(connectionId, "UTF-8"));
        }
        Request request = new Request("POST", url.toString(), body);
        request.addHeader("Content-Type", "application/json; charset=utf-8");
        if (mCredentials != null) {
            mCredentials.prepareRequest(request);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        boolean isPoll = "poll".equals(endpoint);
        if (isPoll) {
            mPoll = connection;
        }
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(readTimeoutMs);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + endpoint);
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    text.write(buffer, 0, read);
                }
            }
            String answer = new String(text.toByteArray(), StandardCharsets.UTF_8).trim();
            try {
                return answer.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(answer);
            } catch (RuntimeException e) {
                throw new IOException("not JSON from " + endpoint + ": " + answer, e);
            }
        } finally {
            if (isPoll) {
                mPoll = null;
            }
            connection.disconnect();
        }
    }

    private void setState(ConnectionState state) {
        ConnectionState oldState;
        synchronized (this) {
            oldState = mState;
            if (oldState == state) {
                return;
            }
            mState = state;
        }
        StateChangedCallback callback = mStateChangedCallback;
        if (callback != null) {
            try {
                callback.stateChanged(oldState, state);
            } catch (RuntimeException e) {
                log("state callback failed: " + e, LogLevel.Critical);
            }
        }
    }

    private void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void log(String message, LogLevel level) {
        if (mLogger != null) {
            mLogger.log(message, level);
        }
    }
}
