/*
 * Base for chat list rows, each of which names its kind through getType.
 */
package com.ralvevex.app2449.model.chat;

public abstract class ListItem {
    public static final int TYPE_DATE = 0;
    public static final int TYPE_MESSAGE = 1;

    public abstract int getType();
}
