/*
 * Intent extra key under which a tapped chat message reaches MenuActivity.
 */
package com.ralvevex.app2449.component.notification;

public final class NotificationExtras {
	public static final String CHAT_MESSAGE_EXTRA = "CHAT_MESSAGE_EXTRA";
}
