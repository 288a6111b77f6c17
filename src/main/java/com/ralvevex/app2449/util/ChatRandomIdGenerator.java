package com.ralvevex.app2449.util;

import java.util.UUID;

/**
 * Makes the client-side id that pairs a sent chat message with the server's echo of it.
 */
public class ChatRandomIdGenerator {

    public static String generate() {
        // A random version-4 UUID in its 36-character text form.
        return UUID.randomUUID().toString();
    }
}
