// Stand-in for the old SignalR Java client's PlatformComponent (microsoft.aspnet.signalr.client),
// written for this project.
package microsoft.aspnet.signalr.client;

public interface PlatformComponent {
    String getOSName();
}
