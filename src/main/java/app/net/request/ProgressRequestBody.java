package app.net.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Handler requestBody body to net for callback progress.
 *
 */
public class ProgressRequestBody extends RequestBody {

    public RequestBody delegate;
    public ProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        ProgressSink pSink = new ProgressSink(sink);// use a ForwardingSink to count bytes
        // Wrap the counting sink in a BufferedSink for the delegate
        sink = Okio.buffer(pSink);
        delegate.writeTo(sink);// write to a sink will call the write method of the sink
        sink.flush();// dont forget flush the data to the sink
    }

    public final class ProgressSink extends ForwardingSink {
        public long bytesWritten = 0L;

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);// write byteCount bytes to the delegate sink

            bytesWritten += byteCount;// count total bytes written
            listener.onProgress(bytesWritten, contentLength());// callback
        }
    }

    public interface ProgressListener {

        void onProgress(long bytesWritten, long contentLength);
    }
}
