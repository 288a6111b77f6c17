/*
 * A fieldless event whose type alone asks for the menu to be shown.
 */
package com.ralvevex.app2449.model.eventbus.chat;

public class ShowMenuEvent {
}
