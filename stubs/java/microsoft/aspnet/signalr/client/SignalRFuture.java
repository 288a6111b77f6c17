// Stand-in for the old SignalR Java client's SignalRFuture (microsoft.aspnet.signalr.client),
// written for this project: the result of a call that completes on a background thread.
package microsoft.aspnet.signalr.client;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class SignalRFuture<V> {

    private final CountDownLatch mDone = new CountDownLatch(1);
    private volatile V mResult;
    private volatile Throwable mError;

    public void setResult(V result) {
        mResult = result;
        mDone.countDown();
    }

    public void triggerError(Throwable error) {
        mError = error;
        mDone.countDown();
    }

    public boolean isDone() {
        return mDone.getCount() == 0;
    }

    public V get() throws InterruptedException, ExecutionException {
        mDone.await();
        if (mError != null) {
            throw new ExecutionException(mError);
        }
        return mResult;
    }
}
