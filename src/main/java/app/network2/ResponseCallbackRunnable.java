/*
 * Carries a parsed response and its request id to callback.onResponse when run, so that a success
 * can be posted to an executor in the same way as a failure in NetworkManager.
 */
package app.network2;

import java.util.Objects;

import app.callback.ProgressCallback;

public class ResponseCallbackRunnable implements Runnable {

    public final ProgressCallback callback;
    public final Object response;
    public final int id;

    public ResponseCallbackRunnable(NetworkManager owner, ProgressCallback callback, Object response, int id) {
        this.callback = callback;
        this.response = response;
        this.id = id;
    }

    @Override
    public void run() {
        this.callback.onResponse(this.response, this.id);
        Objects.requireNonNull(this.callback);
    }

}
