/*
 * A fieldless event whose type alone reports that an unauthorized response arrived.
 */
package com.ralvevex.app2449.model.eventbus;

public class UnauthorizedReceivedEvent {
}
