package com.ralvevex.app2449.util;

public class ServerUrlBuilder {

    /**
     * The file name is appended as is, with no URL encoding.
     */
    public static String imageUrl(String fileName) {
        return "https://en.uploads-host.example/api/uploads/images/" + fileName;
    }

    public static String videoUrl(String fileName) {
        return "https://en.uploads-host.example/api/uploads/videos/" + fileName;
    }

    public static String audioUrl(String fileName) {
        return "https://en.uploads-host.example/api/uploads/sounds/" + fileName;
    }

    public static String fileUrl(String fileName) {
        return "https://en.uploads-host.example/api/uploads/files/" + fileName;
    }
}
