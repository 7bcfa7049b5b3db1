/*
 * Runs an ApiRequest asynchronously. execute builds the body, lets the request wrap it for
 * progress, builds the OkHttp request and enqueues it. Results go to a NetworkCallback tagged with
 * the request id. Custom timeouts apply through a derived client, and only when at least one of
 * them is set.
 */
package app.net.request;

import java.util.concurrent.TimeUnit;

import app.callback.ProgressCallback;
import app.network2.NetworkCallback;
import app.network2.NetworkManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestCall {

    public ApiRequest apiRequest;
    public Request request;
    public Call call;

    /**
     * In milliseconds. Zero or a negative value counts as unset.
     */
    public long readTimeout;
    public long writeTimeout;
    public long connectTimeout;

    public RequestCall(ApiRequest apiRequest) {
        this.apiRequest = apiRequest;
    }

    public void execute(ProgressCallback callback) {
        RequestBody requestBody = apiRequest.buildBody();
        requestBody = apiRequest.wrapBody(requestBody, callback);
        request = apiRequest.buildRequest(requestBody);

        // For example, setting only readTimeout to 30000 gives write and connect 10000 ms each.
        if (readTimeout > 0 || writeTimeout > 0 || connectTimeout > 0) {
            // any custom timeout set: unset ones default to 10 seconds
            readTimeout = readTimeout > 0 ? readTimeout : 10 * 1000;
            writeTimeout = writeTimeout > 0 ? writeTimeout : 10 * 1000;
            connectTimeout = connectTimeout > 0 ? connectTimeout : 10 * 1000;
            // newBuilder derives a client from the shared one, so these timeouts affect only this
            // call.
            call = NetworkManager.getInstance().client.newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build()
                    .newCall(request);
        } else {
            // With no custom timeouts, the shared client and its own settings are used.
            call = NetworkManager.getInstance().client.newCall(request);
        }

        call.enqueue(new NetworkCallback(NetworkManager.getInstance(),
                callback, apiRequest.requestId));
    }

}
