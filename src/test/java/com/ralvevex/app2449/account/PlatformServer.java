package com.ralvevex.app2449.account;

import com.ralvevex.app2449.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The stand-in server with what its files can't give: error answers a test sets for one call. Its
 * data folder is AppRunner's (stubs/server/data), or a copy of it in which a test changed files
 * (e.g. the config's style).
 */
public class PlatformServer extends StandInServer {

    /**
     * dispatch runs on the server's thread while tests set errors on their own, so the map must be
     * concurrent.
     */
    private final Map<String, MockResponse> mErrors = new ConcurrentHashMap<>();

    private PlatformServer(File dataDir) {
        super(dataDir);
    }

    /** The data folder that AppRunner.startServer uses. */
    private static File data() {
        // -Dstart.data overrides the default folder. A relative path is taken from the working
        // directory.
        return new File(System.getProperty("start.data", "stubs/server/data"));
    }

    /** Starts on the stand-in's own data. */
    public static PlatformServer startDefault() throws IOException {
        return (PlatformServer) new PlatformServer(data()).start();
    }

    /**
     * Starts on a copy of the stand-in's data with the given files changed.
     *
     * @param changes data file (e.g. {@code GET/api/Config/Menu.json}) to a change of its text
     */
    public static PlatformServer startWith(Map<String, UnaryOperator<String>> changes) throws IOException {
        Path source = data().toPath();
        // The copy is left in the temp directory after the test.
        Path copy = Files.createTempDirectory("stand-in-data");
        try (Stream<Path> files = Files.walk(source)) {
            files.forEach(from -> {
                try {
                    // Resolving the relative path as a string works even when the temp directory
                    // is on another file system than the source.
                    Path to = copy.resolve(source.relativize(from).toString());
                    // Files.walk visits a directory before its contents, so the parent folders
                    // exist before files are copied into them.
                    if (Files.isDirectory(from)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (IOException e) {
                    // The lambda cannot throw IOException, so it is wrapped and leaves startWith
                    // unchecked.
                    throw new UncheckedIOException(e);
                }
            });
        }
        for (Map.Entry<String, UnaryOperator<String>> change : changes.entrySet()) {
            // The key is a path relative to the data folder, with the method as the first folder,
            // e.g. GET/api/Config/Menu.json.
            Path file = copy.resolve(change.getKey());
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            String changed = change.getValue().apply(text);
            // A change that leaves the text as it was fails here. A pattern that no longer matches
            // the file is caught rather than ignored.
            if (changed.equals(text)) {
                throw new IllegalArgumentException("no change in " + change.getKey());
            }
            Files.write(file, changed.getBytes(StandardCharsets.UTF_8));
        }
        return (PlatformServer) new PlatformServer(copy.toFile()).start();
    }

    /** The changes that turn the stand-in's Blueberry config and menu into Substance ones. */
    public static Map<String, UnaryOperator<String>> substance() {
        Map<String, UnaryOperator<String>> changes = new java.util.HashMap<>();
        changes.put("GET/api/Config/Menu.json", s -> s.replace("\"menuType\": 0", "\"menuType\": 1"));
        changes.put("GET/api/Application/AppConfigV2/2449.json",
                s -> s.replaceAll("(\"(main|feed|shop|gallery|booking)\"): 0", "$1: 1"));
        return changes;
    }

    /** Answers the call (e.g. {@code POST /api/Token}) with the platform's error message. */
    public void answerError(String methodAndPath, int code, String message) {
        // The message goes into the JSON text as it is, without escaping.
        mErrors.put(methodAndPath, new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody("{\"message\":\"" + message + "\"}"));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        MockResponse answer = super.dispatch(request);
        // Errors replace only answers the files give with 200 (a status line like "HTTP/1.1 200
        // OK"). Any other answer is returned as it is.
        if (!answer.getStatus().contains(" 200 ")) {
            return answer;
        }
        String call = request.getMethod() + " " + request.getPath();
        // The key must equal method, space and full path, query string included. This is not a
        // prefix match like AccountScreen.request.
        return mErrors.getOrDefault(call, answer);
    }
}
