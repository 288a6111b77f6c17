package com.ralvevex.app2449.server;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the platform's server (API, upload host and chat hub) on loopback, for tests and
 * the start. It answers from files and computes nothing for the app.
 * <ul>
 * <li>Subscription: the server starts expired and answers every call except stored-file GETs
 * with HTTP 400 {@code {"message":"ERROR_TRIAL_PERIOD_IS_EXPIRED"}}, the platform's trial error.
 * Only a test's own {@link #setSubscriptionActive(boolean)} changes that.</li>
 * <li>API calls: {@code METHOD /api/a/b?k=v} is answered with the file
 * {@code <data>/METHOD/api/a/b.json} (path decoded, a trailing slash dropped). With a query it first tries
 * {@code b@k1=v1&k2=v2.json} (all parameters, sorted by name), then {@code b@k=v.json} for each
 * parameter in turn, then {@code b.json}, then {@code _.json} in the same folder (any last
 * segment, e.g. a device id). No file: 404. A paged answer ends with
 * {@code "isLast": true}, so the app asks for no next page.</li>
 * <li>The user's own calls ({@code /api/Client/...}, but public profiles {@code Client/Profile/<id>})
 * without an {@code Authorization} header answer 401, as the platform does for a guest.</li>
 * <li>Uploads: a multipart POST to {@code /api/Upload}, {@code Upload/Video}, {@code Upload/Sound}
 * or {@code Upload/File} keeps the file as {@code upload<n>-<name>} and answers the list of one
 * uploaded file model.</li>
 * <li>Stored files: {@code GET /api/uploads/<images|videos|sounds|files>/<name>} serves an
 * uploaded file, else {@code <data>/files/<folder>/<name>}, else 404.</li>
 * <li>Chat hub ({@code /api/signalr/signalr/}, wire format in
 * stubs/java/microsoft/aspnet/signalr/client/README-wire.txt): connect gives a connection id,
 * poll hands over the messages a test queued with {@link #sendHubMessage} (or none after 1 s),
 * send and abort answer {@code {}}.</li>
 * <li>Every request is kept in order: {@link #requests()}.</li>
 * </ul>
 */
public class StandInServer extends Dispatcher {

    /** Body of the platform's answer for an expired trial. */
    public static final String TRIAL_EXPIRED_BODY = "{\"message\":\"ERROR_TRIAL_PERIOD_IS_EXPIRED\"}";
    /** System property the app reads for the server's address (see the app's Configuration). */
    public static final String SERVER_PROPERTY = "ralvevex.server";

    /** Kept so its level holds: MockWebServer logs every request at INFO. */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    private static final String UPLOADS = "/api/uploads/";
    private static final String HUB = "/api/signalr/signalr/";

    /** One request as the server received it. */
    public static class Received {
        public final String method;
        /** Path with query, e.g. {@code /api/Config/Menu}. */
        public final String path;
        public final Headers headers;
        /** Body as UTF-8 text (empty when none). */
        public final String body;

        Received(String method, String path, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final File mDataDir;
    private final MockWebServer mServer = new MockWebServer();
    private final List<Received> mRequests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> mUploads = new ConcurrentHashMap<>();
    private final BlockingQueue<String> mHubMessages = new LinkedBlockingQueue<>();
    private volatile boolean mSubscriptionActive;

    /** @param dataDir the data folder, e.g. {@code stubs/server/data} */
    public StandInServer(File dataDir) {
        mDataDir = dataDir;
        mServer.setDispatcher(this);
        LOG.setLevel(Level.WARNING);
    }

    /**
     * Starts on loopback and sets the system property {@value #SERVER_PROPERTY} to
     * {@link #url()}, so the app started after this calls this server.
     */
    public StandInServer start() throws IOException {
        mServer.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(SERVER_PROPERTY, url());
        return this;
    }

    public void stop() throws IOException {
        System.clearProperty(SERVER_PROPERTY);
        mServer.shutdown();
    }

    /** Scheme, host and port with no trailing slash, e.g. {@code http://127.0.0.1:40123}. */
    public String url() {
        String url = mServer.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** The test's own switch: true answers from the data folder, false with the trial error. */
    public void setSubscriptionActive(boolean active) {
        mSubscriptionActive = active;
    }

    /**
     * Queues one chat hub message for the app's next poll, e.g.
     * {@code sendHubMessage("addMessage", "{\"id\":60,\"body\":\"Hi\",...}")}.
     *
     * @param argJson the one argument as JSON (ChatMessage, ChatIsTypingModel or ChatSeenModel)
     */
    public void sendHubMessage(String method, String argJson) {
        mHubMessages.add("{\"hub\":\"ChatHub\",\"method\":\"" + method + "\",\"args\":[" + argJson + "]}");
    }

    /** Every request received so far, oldest first. */
    public List<Received> requests() {
        return new ArrayList<>(mRequests);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        byte[] body = request.getBody().readByteArray();
        String method = request.getMethod();
        String path = request.getPath();
        mRequests.add(new Received(method, path, request.getHeaders(),
                new String(body, StandardCharsets.UTF_8)));
        try {
            HttpUrl url = request.getRequestUrl();
            // decoded, without a trailing slash: /api/CategoryProduct/app/ reads .../app.json
            String filePath = "/" + String.join("/", url.pathSegments()).replaceAll("/$", "");
            if (method.equals("GET") && filePath.startsWith(UPLOADS)) {
                String name = filePath.substring(UPLOADS.length());
                byte[] uploaded = mUploads.get(name);
                return uploaded != null ? file(name, uploaded) : file(new File(mDataDir, "files/" + name));
            }
            if (!mSubscriptionActive) {
                return new MockResponse().setResponseCode(400)
                        .setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody(TRIAL_EXPIRED_BODY);
            }
            if (filePath.startsWith("/api/Client/") && !filePath.startsWith("/api/Client/Profile/")
                    && request.getHeader("Authorization") == null) {
                return new MockResponse().setResponseCode(401);
            }
            if (method.equals("POST") && filePath.startsWith("/api/Upload")) {
                return upload(filePath, request.getHeader("Content-Type"), body);
            }
            if (filePath.startsWith(HUB)) {
                return hub(filePath.substring(HUB.length()));
            }
            return json(method + filePath, url);
        } catch (IOException | InterruptedException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private MockResponse json(String base, HttpUrl url) throws IOException {
        List<String> candidates = new ArrayList<>();
        if (url.querySize() > 0) {
            Map<String, String> sorted = new TreeMap<>();
            for (String name : url.queryParameterNames()) {
                sorted.put(name, url.queryParameter(name));
            }
            StringBuilder all = new StringBuilder();
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                all.append(all.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                candidates.add(base + "@" + e.getKey() + "=" + e.getValue() + ".json");
            }
            candidates.add(0, base + "@" + all + ".json");
        }
        candidates.add(base + ".json");
        candidates.add(base.substring(0, base.lastIndexOf('/') + 1) + "_.json");
        for (String candidate : candidates) {
            File file = new File(mDataDir, candidate);
            if (file.isFile()) {
                return file(file);
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse hub(String call) throws InterruptedException {
        String body = "{}";
        if (call.equals("connect")) {
            body = "{\"connectionId\":\"" + UUID.randomUUID() + "\"}";
        } else if (call.equals("poll")) {
            List<String> messages = new ArrayList<>();
            String first = mHubMessages.poll(1, TimeUnit.SECONDS);
            if (first != null) {
                messages.add(first);
                mHubMessages.drainTo(messages);
            }
            body = "{\"messages\":[" + String.join(",", messages) + "]}";
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /** Keeps the first part's file and answers as the upload host does. */
    private MockResponse upload(String path, String contentType, byte[] body) {
        String folder = path.endsWith("/Video") ? "videos" : path.endsWith("/Sound") ? "sounds"
                : path.endsWith("/File") ? "files" : "images";
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int headerStart = text.indexOf(boundary) + boundary.length();
        int contentStart = text.indexOf("\r\n\r\n", headerStart) + 4;
        int contentEnd = text.indexOf("\r\n" + boundary, contentStart);
        String headers = text.substring(headerStart, contentStart);
        int nameStart = headers.indexOf("filename=\"") + 10;
        String displayName = headers.substring(nameStart, headers.indexOf('"', nameStart));
        String fileName = "upload" + (mUploads.size() + 1) + "-" + displayName;
        mUploads.put(folder + "/" + fileName, text.substring(contentStart, contentEnd)
                .getBytes(StandardCharsets.ISO_8859_1));
        String thumbnail = folder.equals("images") ? "\"" + fileName + "\"" : "null";
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody("[{\"fileName\":\"" + fileName + "\",\"thumbnail\":" + thumbnail
                        + ",\"displayName\":\"" + displayName + "\"}]");
    }

    private MockResponse file(File file) throws IOException {
        return file.isFile() ? file(file.getName(), Files.readAllBytes(file.toPath()))
                : new MockResponse().setResponseCode(404);
    }

    private MockResponse file(String name, byte[] content) {
        String type = name.endsWith(".json") ? "application/json; charset=utf-8"
                : URLConnection.guessContentTypeFromName(name);
        return new MockResponse().setHeader("Content-Type", type != null ? type : "application/octet-stream")
                .setBody(new Buffer().write(content));
    }
}
