/*
 * Builds upload URLs by joining the server base from Configuration.server, given a default host,
 * with a path for each media type and the file name, which is appended as given without any
 * encoding.
 */
package com.ralvevex.app2449.util;

import com.ralvevex.app2449.Configuration;

public class ServerUrlBuilder {

    public static String imageUrl(String fileName) {
        // For "a.png" the result is the server base followed by /api/uploads/images/a.png; the
        // other three methods differ only in the folder.
        return Configuration.server("https://en.uploads-host.example") + "/api/uploads/images/" + fileName;
    }

    public static String videoUrl(String fileName) {
        return Configuration.server("https://en.uploads-host.example") + "/api/uploads/videos/" + fileName;
    }

    public static String audioUrl(String fileName) {
        return Configuration.server("https://en.uploads-host.example") + "/api/uploads/sounds/" + fileName;
    }

    public static String fileUrl(String fileName) {
        return Configuration.server("https://en.uploads-host.example") + "/api/uploads/files/" + fileName;
    }
}
