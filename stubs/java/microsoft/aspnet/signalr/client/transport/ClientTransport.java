// Stand-in for the old SignalR Java client's ClientTransport
// (microsoft.aspnet.signalr.client.transport), written for this project.
package microsoft.aspnet.signalr.client.transport;

public interface ClientTransport {
    String getName();
}
