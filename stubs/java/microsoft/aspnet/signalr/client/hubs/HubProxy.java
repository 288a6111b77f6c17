// Stand-in for the old SignalR Java client's HubProxy (microsoft.aspnet.signalr.client.hubs),
// written for this project: the client is not served here. See ../README-wire.txt.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import microsoft.aspnet.signalr.client.SignalRFuture;

/**
 * One hub of a connection: handlers for the methods the server calls on the client (by name,
 * case-insensitively; every handler registered for a name runs), and invoke for calls to the
 * server.
 */
public class HubProxy {

    private interface Handler {
        void run(JsonArray args);
    }

    private static final Gson GSON = new Gson();

    private final HubConnection mConnection;
    private final String mHubName;
    private final Map<String, List<Handler>> mHandlers = new ConcurrentHashMap<>();

    HubProxy(HubConnection connection, String hubName) {
        mConnection = connection;
        mHubName = hubName;
    }

    public String getHubName() {
        return mHubName;
    }

    public <E1> void on(String eventName, SubscriptionHandler1<E1> handler, Class<E1> parameter1) {
        mHandlers.computeIfAbsent(eventName.toLowerCase(Locale.US), name -> new CopyOnWriteArrayList<>())
                .add(args -> handler.run(GSON.fromJson(args.size() > 0 ? args.get(0) : JsonNull.INSTANCE, parameter1)));
    }

    /** Calls a hub method on the server; the future completes when the server answered. */
    public SignalRFuture<Void> invoke(String method, Object... args) {
        JsonArray jsonArgs = new JsonArray();
        for (Object arg : args) {
            jsonArgs.add(GSON.toJsonTree(arg));
        }
        return mConnection.send(mHubName, method, jsonArgs);
    }

    void dispatch(String method, JsonElement args) {
        List<Handler> handlers = mHandlers.get(method.toLowerCase(Locale.US));
        if (handlers == null) {
            return;
        }
        JsonArray array = args != null && args.isJsonArray() ? args.getAsJsonArray() : new JsonArray();
        for (Handler handler : handlers) {
            handler.run(array);
        }
    }
}
