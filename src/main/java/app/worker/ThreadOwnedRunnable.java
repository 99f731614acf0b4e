/*
 * Wraps a QueuedTask so that a thread can be recorded as its exclusive owner through
 * AbstractOwnableSynchronizer. run does nothing, and toString returns the wrapped task's text.
 */
package app.worker;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class ThreadOwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final QueuedTask delegate;

    public ThreadOwnedRunnable(QueuedTask delegate) {
        this.delegate = delegate;
    }

    public static void setOwner(ThreadOwnedRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}
