/*
 * One-shot latch with a count of 1 that lets a thread wait until either an RxJava completion
 * action or an error consumer fires.
 */
package app.util.queue;

import java.util.concurrent.CountDownLatch;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class BlockingObserver extends CountDownLatch implements Action, Consumer {
    public Throwable error;

    public BlockingObserver() {
        super(1);
    }

    @Override
    public void run() {
        countDown();
    }

    @Override
    public void accept(Object obj) {
        // The error is stored before countDown, so a thread returning from await sees it; after a
        // plain completion it stays null.
        this.error = (Throwable) obj;
        countDown();
    }
}
