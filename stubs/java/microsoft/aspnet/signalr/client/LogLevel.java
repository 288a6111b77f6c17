// Stand-in for the old SignalR Java client's LogLevel (microsoft.aspnet.signalr.client), written
// for this project.
package microsoft.aspnet.signalr.client;

public enum LogLevel {
    Critical,
    Information,
    Verbose
}
