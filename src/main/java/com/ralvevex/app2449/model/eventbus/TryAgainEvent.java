/*
 * A fieldless event whose type alone carries a try-again signal.
 */
package com.ralvevex.app2449.model.eventbus;

public class TryAgainEvent {
}
