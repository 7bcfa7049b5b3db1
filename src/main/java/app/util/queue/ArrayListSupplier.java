/*
 * Singleton factory that returns a new empty ArrayList both as a Callable and as an RxJava
 * Function, ignoring the function's input, so every caller gets its own list.
 */
package app.util.queue;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

public enum ArrayListSupplier implements Callable, Function {
    INSTANCE;

    @Override
    public Object call() throws Exception {
        return new ArrayList();
    }

    @Override
    public Object apply(Object obj) {
        return new ArrayList();
    }
}
