// Stand-in for the old SignalR Java client's Platform (microsoft.aspnet.signalr.client), written
// for this project: it only keeps the component loaded.
package microsoft.aspnet.signalr.client;

public class Platform {

    private static PlatformComponent sComponent;

    private Platform() {
    }

    public static void loadPlatformComponent(PlatformComponent component) {
        sComponent = component;
    }

    public static PlatformComponent getComponent() {
        return sComponent;
    }
}
