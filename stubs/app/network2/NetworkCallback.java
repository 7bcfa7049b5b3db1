// Stand-in for okhttputils' OkHttpUtils.execute callback: passes an OkHttp call's outcome to the app's callback
// (failure, a refused HTTP status, or the parsed result) on the callback executor.
package app.network2;

import java.io.IOException;

import app.callback.ProgressCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NetworkCallback implements Callback {
    private final NetworkManager manager;
    private final ProgressCallback callback;
    private final int id;

    public NetworkCallback(NetworkManager manager, ProgressCallback callback, int id) {
        this.manager = manager;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        manager.sendFailResultCallback(call, e, callback, id);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (call.isCanceled()) {
                manager.sendFailResultCallback(call, new IOException("Canceled!"), callback, id);
            } else if (!response.isSuccessful()) {
                manager.sendFailResultCallback(call, new IOException("request failed, response's code is: " + response.code()), callback, id);
            } else if (callback != null) {
                Object result = callback.parseNetworkResponse(response, id);
                manager.platform.defaultCallbackExecutor().execute(new ResponseCallbackRunnable(manager, callback, result, id));
            }
        } catch (Exception e) {
            manager.sendFailResultCallback(call, e, callback, id);
        } finally {
            response.close();
        }
    }
}
