/*
 * Issues a GET request with no body. buildBody returns null, and buildRequest sets the GET method
 * on the builder that ApiRequest prepared.
 */
package app.net.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Get request, no data is written to the http body.
 *
 */
public class GetRequest extends ApiRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, null, null, headers, id);
    }

    @Override
    public RequestBody buildBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        // OkHttp rejects a body on GET, so the argument is not passed on.
        requestBuilder.method("GET", null);
        return requestBuilder.build();
    }

}
