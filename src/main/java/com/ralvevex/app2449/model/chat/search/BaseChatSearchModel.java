/*
 * Common base for chat search rows, each reporting its view type.
 */
package com.ralvevex.app2449.model.chat.search;

public abstract class BaseChatSearchModel {

    /**
     * Subclasses return a fixed int: 0 for conversations, 1 for new users.
     */
    public abstract int getViewType();
}
