/*
 * A fieldless event whose type alone asks subscribers to share a link.
 */
package com.ralvevex.app2449.model.eventbus;

public class ShareLinkEvent {
}
