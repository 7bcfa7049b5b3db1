// Stand-in for okhttputils' StringCallback: the result is the response body as text.
package app.callback;

import okhttp3.Response;

public abstract class ResponseCallback extends ProgressCallback {
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
