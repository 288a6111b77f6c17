/*
 * Declares four constants that carry no fields or behavior beyond their identity.
 */
package com.ralvevex.app2449.fragment.chat.room;

public enum  BackgroundType {
    SINGLE,
    TOP,
    MIDDLE,
    BOTTOM
}
