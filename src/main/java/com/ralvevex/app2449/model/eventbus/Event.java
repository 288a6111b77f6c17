package com.ralvevex.app2449.model.eventbus;

/**
 * Common interface for EventBus Event
 */
public interface Event {
}
