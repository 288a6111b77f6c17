// Stand-in for the old SignalR Java client's AndroidPlatformComponent
// (microsoft.aspnet.signalr.client.http.android), written for this project.
package microsoft.aspnet.signalr.client.http.android;

import microsoft.aspnet.signalr.client.PlatformComponent;

public class AndroidPlatformComponent implements PlatformComponent {

    @Override
    public String getOSName() {
        return "android";
    }
}
