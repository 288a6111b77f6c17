/*
 * Debounces work onto the main thread. Each runPending call cancels the task scheduled before it,
 * waits the configured delay on a single background scheduler thread, then posts the runnable to
 * the main looper. runPending and cancel are synchronized because both read and replace the shared
 * future.
 */
package com.ralvevex.app2449.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PendingUIExecutor {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private final ScheduledExecutorService mExecutor;
    /**
     * The delay is in milliseconds.
     */
    private final long mDelay;

    private ScheduledFuture mFuture;

    public PendingUIExecutor(long delay) {
        mExecutor = Executors.newSingleThreadScheduledExecutor();
        mDelay = delay;
    }

    public synchronized void runPending(Runnable runnable) {
        cancel();

        Timber.d("Scheduling new task.");
        mFuture = mExecutor.schedule(wrapToUiThread(runnable), mDelay, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancel() {
        // Once the wrapper has posted the runnable, the future is done, so cancelling no longer
        // stops a runnable already queued on the main thread.
        if (mFuture != null && !mFuture.isDone()) {
            Timber.d("Current task is running. Canceling.");
            mFuture.cancel(true);
        }
    }

    private static Runnable wrapToUiThread(Runnable runnable) {
        return () -> UI_HANDLER.post(runnable);
    }
}
