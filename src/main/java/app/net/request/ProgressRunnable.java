/*
 * Carries one upload progress update to the callback and turns the bytes written into a fraction
 * of the total. For example, 512 of 2048 bytes reports 0.25, together with the length and the
 * request id.
 */
package app.net.request;

/**
 * Handler information on uploading file.
 *
 */
public class ProgressRunnable implements Runnable{

    public final MultipartRequest.UploadProgressListener listener;

    public final long bytesWritten;

    public final long contentLength;

    public ProgressRunnable(MultipartRequest.UploadProgressListener listener, long bytesWritten, long contentLength) {
        this.listener = listener;
        this.bytesWritten = bytesWritten;
        this.contentLength = contentLength;
    }

    @Override
    public void run() {
        // Multiplying by 1.0f first makes the division floating point rather than integer.
        listener.getCallback().onProgress(1.0f * bytesWritten / contentLength, contentLength,
                    listener.getRequestId());
    }
}
