/*
 * Holds one shared HTTP client and the platform whose callback executor delivers results.
 * getInstance creates the shared manager on first use, with a default client.
 * sendFailResultCallback passes a failure to the callback through that executor rather than on the
 * calling thread.
 */
package app.network2;

import java.util.Objects;

import app.callback.ProgressCallback;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 网络请求回调实现
 * 实现线程切换
 */
public class NetworkManager {

    /**
     * Volatile so the unlocked check in getInstance sees a fully built manager.
     */
    public static volatile NetworkManager instance;

    public OkHttpClient client;

    public Platform platform;

    public NetworkManager(OkHttpClient client) {
        if (client == null) {
            this.client = new OkHttpClient(new OkHttpClient.Builder());
        } else {
            this.client = client;
        }
        Platform platform = Platform.PLATFORM;
        platform.getClass().toString();
        this.platform = platform;
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    // Checked again under the lock so that two first callers build only one
                    // manager.
                    instance = new NetworkManager(null);
                }
            }
        }
        return instance;
    }

    public void sendFailResultCallback(Call call, Exception exception, ProgressCallback callback, int id) {
        if (callback == null) {
            return;
        }
        Platform platform = this.platform;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                callback.onError(call, exception, id);
                Objects.requireNonNull(callback);
            }
        };
        platform.defaultCallbackExecutor().execute(runnable);
    }

}
