// Stand-in for the old SignalR Java client's ConnectionState (microsoft.aspnet.signalr.client),
// written for this project: the client is not served here. See README-wire.txt.
package microsoft.aspnet.signalr.client;

public enum ConnectionState {
    Connecting,
    Connected,
    Reconnecting,
    Disconnected
}
