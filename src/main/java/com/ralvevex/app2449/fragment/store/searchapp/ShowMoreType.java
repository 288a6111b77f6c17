/*
 * Two list kinds, popular searches and recent searches, that a show-more action can refer to.
 */
package com.ralvevex.app2449.fragment.store.searchapp;

public enum ShowMoreType {
	POPULAR_SEARCH, RECENTLY_SEARCH
}
