// Stand-in for the old SignalR Java client's Request (microsoft.aspnet.signalr.client.http),
// written for this project: an HTTP request as Credentials see it before it is sent.
package microsoft.aspnet.signalr.client.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private final String mVerb;
    private final String mUrl;
    private final String mContent;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public Request(String verb, String url, String content) {
        mVerb = verb;
        mUrl = url;
        mContent = content;
    }

    public String getVerb() {
        return mVerb;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getContent() {
        return mContent;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
