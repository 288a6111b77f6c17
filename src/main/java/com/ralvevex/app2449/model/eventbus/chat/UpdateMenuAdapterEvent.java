/*
 * A fieldless event whose type alone signals a menu adapter update.
 */
package com.ralvevex.app2449.model.eventbus.chat;

public class UpdateMenuAdapterEvent {
}
