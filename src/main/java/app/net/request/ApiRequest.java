/*
 * Base for HTTP requests built with OkHttp. The constructor checks the URL and seeds a shared
 * Request.Builder with the URL, tag and headers. Subclasses then supply buildBody and
 * buildRequest, which finish that builder with an HTTP method. RequestCall calls buildBody,
 * wrapBody and buildRequest in that order.
 */
package app.net.request;

import java.util.Map;

import app.callback.ProgressCallback;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class ApiRequest {
    /**
     * Shared by the constructor and buildRequest, so each subclass finishes this same builder.
     */
    public Request.Builder requestBuilder = new Request.Builder();

    public String url;
    public Object tag;
    public Map<String, String> formParams;
    public Map<String, String> headers;
    public int requestId;

    public ApiRequest(String url, Object tag, Map<String, String> formParams, Map<String, String> headers,
                      int requestId) {
        this.url = url;
        this.tag = tag;
        this.formParams = formParams;
        this.headers = headers;
        this.requestId = requestId;

        // Runs before the builder is touched, so a null URL never reaches OkHttp.
        if (url == null)
            throw new IllegalArgumentException(String.format("url can not be null."));


        requestBuilder.url(url);

        requestBuilder.tag(tag);

        //process headers
        Headers.Builder headerBuilder = new Headers.Builder();

        // The header set is replaced as a whole, and only when the map is non-empty. A null or
        // empty map leaves the builder's headers as they were.
        if (headers != null && !headers.isEmpty()) {
            String value;
            for (String name : headers.keySet()) {
                value = headers.get(name);
                headerBuilder.add(name, value);
            }
            requestBuilder.headers(headerBuilder.build());

        }

    }

    public abstract Request buildRequest(RequestBody requestBody);

    public abstract RequestBody buildBody();

    /**
     * By default the body passes through unchanged. Subclasses override this to add progress
     * reporting.
     */
    public RequestBody wrapBody(RequestBody delegate, ProgressCallback callback) {
        return delegate;
    }
}
