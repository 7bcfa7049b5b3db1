// Stand-in for okhttputils' Callback (the HTTP helper library the app was built with; no registry serves it):
// turns a finished response into the callback's result and hands it, or the error, to the app on the main thread.
package app.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ProgressCallback {
    /** Progress of an upload or download, 0..1 of {@code total} bytes; called on the main thread. */
    public void onProgress(float progress, long total, int id) {
    }

    /** Reads the result out of a successful response; runs on the network thread. */
    public abstract Object parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
