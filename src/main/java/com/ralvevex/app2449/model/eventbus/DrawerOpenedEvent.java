/*
 * A fieldless event whose type alone signals that the drawer opened.
 */
package com.ralvevex.app2449.model.eventbus;

public class DrawerOpenedEvent {
}
