/*
 * Intent action names for chat notifications; the opened action marks the chat tap intent.
 */
package com.ralvevex.app2449.component.notification;

public final class NotificationActions {
	public static final String ACTION_CHAT_NOTIFICATION_DISMISSED = "ACTION_CHAT_NOTIFICATION_DISMISSED";
	public static final String ACTION_CHAT_NOTIFICATION_OPENED = "ACTION_CHAT_NOTIFICATION_OPENED";
}
