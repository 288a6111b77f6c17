// Stand-in for the old SignalR Java client's Logger (microsoft.aspnet.signalr.client), written for
// this project.
package microsoft.aspnet.signalr.client;

public interface Logger {
    void log(String message, LogLevel level);
}
