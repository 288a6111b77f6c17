/*
 * A fieldless event whose type alone carries the error-deleting signal.
 */
package com.ralvevex.app2449.model.eventbus;

public class ErrorDeletingEvent {
}
