/*
 * Builds a POST body from form parameters and file parts. It uses multipart/form-data when file
 * parts are present and URL-encoded form data otherwise. When a progress callback is given,
 * wrapBody wraps the body in a ProgressRequestBody. Its listener posts each update to the
 * platform's default callback executor as a ProgressRunnable tagged with this request's id.
 */
package app.net.request;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.callback.ProgressCallback;
import app.form.FormFile;
import app.network2.NetworkManager;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Handle Multipart request for uploading file.
 *
 */
public class MultipartRequest extends ApiRequest {

    /**
     * Files to upload. A null or empty list switches buildBody to the URL-encoded form.
     */
    public List<FormFile> parts;


    public MultipartRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                            List<FormFile> parts, int id) {
        super(url, null, null, headers, id);
        this.parts = parts;
    }

    @Override
    public RequestBody buildBody() {
        //if there are files, use multipart/form-data,
        //otherwise use application/x-www-form-urlencoded
        if (parts != null && !parts.isEmpty()) {
            // A random UUID serves as the multipart boundary, which makes a clash with part
            // content unlikely.
            String boundary = UUID.randomUUID().toString();

            MultipartBody.Builder reqBody = new MultipartBody.Builder(boundary)
                    .setType(MultipartBody.FORM);

            // Text fields go first, each as its own form-data part with no content type.
            if (formParams != null && !formParams.isEmpty()) {
                for (String key : formParams.keySet()) {
                    reqBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                            RequestBody.create(null, formParams.get(key)));
                }
            }

            for (int i = 0; i < parts.size(); i++) {
                FormFile file = parts.get(i);

                String filename = file.getFileName();
                RequestBody fileBody;

                //Guess content type about upload file.
                java.net.FileNameMap fileNameMap = URLConnection.getFileNameMap();
                String contentType = null;
                try {
                    // The content type is looked up from the file name through the platform's
                    // file-name map, after the name is URL-encoded as UTF-8.
                    contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(filename, "UTF-8"));
                }
                catch(UnsupportedEncodingException e) {e.printStackTrace();}
                // Names the map does not recognise, or a failed encode, fall back to the generic
                // binary type.
                if (contentType == null) {
                    contentType = "application/octet-stream";
                }
                fileBody = RequestBody.create(MediaType.parse(contentType), file.getContent());

                String name = file.getName();

                // The part is keyed by the form field name, and the file name goes into its
                // Content-Disposition.
                reqBody.addFormDataPart(name, file.getFileName(), fileBody);
            }

            return reqBody.build();
        } else { // no files
            // With no files, each form parameter becomes a URL-encoded pair. With no parameters
            // the body is empty but still non-null, which POST requires.
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (formParams != null) {
                for (String key : formParams.keySet()) {
                    String value = formParams.get(key);

                    formBuilder.add(key, value);
                }
            }

            return formBuilder.build();
        }
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        requestBuilder.method("POST", requestBody);
        return requestBuilder.build();
    }

    @Override
    public RequestBody wrapBody(RequestBody delegate, final ProgressCallback callback) {
        // With no callback there is nothing to report, so the body is used as is.
        if (callback == null) return delegate;

        return new ProgressRequestBody(delegate, new UploadProgressListener(callback));
    }

    /**
     * Posts upload progress to the callback executor.
     */
    public class UploadProgressListener implements ProgressRequestBody.ProgressListener {

        private final ProgressCallback callback;

        public UploadProgressListener(ProgressCallback callback) {
            this.callback = callback;
        }

        public ProgressCallback getCallback() {
            return callback;
        }

        public int getRequestId() {
            // Reads the enclosing request's id, which is why the listener is an inner class.
            return requestId;
        }

        @Override
        public void onProgress(long bytesWritten, long contentLength) {
            // Called from the sink while the body is written. Posting the update makes the
            // callback run on the executor rather than on the writing thread.
            NetworkManager.getInstance().platform.defaultCallbackExecutor()
                    .execute(new ProgressRunnable(this, bytesWritten, contentLength));
        }
    }
}
