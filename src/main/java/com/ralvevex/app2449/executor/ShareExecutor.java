/*
 * Contract for a share action that can be started, cancelled and asked whether it was cancelled.
 */
package com.ralvevex.app2449.executor;

public interface ShareExecutor {

    void share();

    boolean isCancelled();

    void cancel();
}
