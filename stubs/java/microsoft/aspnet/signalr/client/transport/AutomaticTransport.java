// Stand-in for the old SignalR Java client's AutomaticTransport
// (microsoft.aspnet.signalr.client.transport), written for this project: the stand-in client has
// one transport, JSON long polling over HTTP (README-wire.txt), which this names.
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

public class AutomaticTransport implements ClientTransport {

    private final Logger mLogger;

    public AutomaticTransport(Logger logger) {
        mLogger = logger;
    }

    public Logger getLogger() {
        return mLogger;
    }

    @Override
    public String getName() {
        return "json-long-polling";
    }
}
