/*
 * A fieldless event whose type alone asks for the block screen.
 */
package com.ralvevex.app2449.model.eventbus;

public class ShowBlockScreenEvent {
}
