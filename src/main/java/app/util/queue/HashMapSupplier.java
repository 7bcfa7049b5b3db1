/*
 * Singleton Callable that returns a new empty HashMap on every call.
 */
package app.util.queue;

import java.util.HashMap;
import java.util.concurrent.Callable;

public enum HashMapSupplier implements Callable {
    INSTANCE;

    @Override
    public Object call() throws Exception {
        return new HashMap();
    }
}
