// Stand-in for the old SignalR Java client's StateChangedCallback (microsoft.aspnet.signalr.client),
// written for this project.
package microsoft.aspnet.signalr.client;

public interface StateChangedCallback {
    void stateChanged(ConnectionState oldState, ConnectionState newState);
}
