/*
 * Adds an abstract onProgress callback to ResponseSubscriber, reporting progress as an int.
 */
package com.ralvevex.app2449.component.network;

public abstract class ProgressResponseSubscriber<T> extends ResponseSubscriber<T> {
    
    public abstract void onProgress(int progress);
}
