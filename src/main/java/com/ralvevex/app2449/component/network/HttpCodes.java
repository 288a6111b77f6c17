/*
 * Holds named HTTP status codes; ResponseSubscriber compares responses against UNAUTHORIZED.
 */
package com.ralvevex.app2449.component.network;

public interface HttpCodes {
	int UNAUTHORIZED = 401;
}
