// Stand-in for the old SignalR Java client's Credentials (microsoft.aspnet.signalr.client), written
// for this project: called on each HTTP request before it is sent.
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.Request;

public interface Credentials {
    void prepareRequest(Request request);
}
