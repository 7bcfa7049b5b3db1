/*
 * Accumulates throwables in a shared AtomicReference without locking until the reference is sealed
 * with TERMINATED, after which new throwables are refused. Callers can then convert the result
 * into an unchecked exception to throw.
 */
package app.util.queue;

import java.util.concurrent.atomic.AtomicReference;

public final class ExceptionHelper {
    /**
     * Sentinel compared by identity. Returning this from fillInStackTrace skips capturing a stack
     * trace for the shared instance.
     */
    public static final Throwable TERMINATED = new Throwable("No further exceptions") {
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    };

    public static <T> boolean addThrowable(AtomicReference<Throwable> c, Throwable exc) {
        Throwable f;
        Throwable combined;
        // Retries until compareAndSet succeeds, so each concurrent caller's throwable is recorded
        // unless termination wins the race first.
        do {
            f = c.get();
            if (f == TERMINATED) {
                return false;
            }
            if (f == null) {
                combined = exc;
            } else {
                // A second throwable does not overwrite the first: both the stored and the new one
                // are passed to a new qa.a_2, which becomes the stored value.
                combined = new qa.a_2(f, exc);
            }
        } while (!c.compareAndSet(f, combined));
        return true;
    }

    public static <T> Throwable terminate(AtomicReference<Throwable> c) {
        Throwable f = c.get();
        // Returns the throwable collected so far, or null, and seals the reference. A repeat call
        // returns TERMINATED itself.
        return f != TERMINATED ? c.getAndSet(TERMINATED) : f;
    }

    public static RuntimeException toRuntime(Throwable throwable) {
        // Errors are rethrown rather than wrapped, RuntimeExceptions are returned unchanged, and
        // checked throwables are wrapped in a new RuntimeException for the caller to throw.
        if (throwable instanceof Error) {
            throw ((Error) throwable);
        } else if (throwable instanceof RuntimeException) {
            return (RuntimeException) throwable;
        } else {
            return new RuntimeException(throwable);
        }
    }
}
