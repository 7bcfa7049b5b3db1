/*
 * Packs several unrelated callbacks into one object. Each constructor stores its argument as
 * target and a fixed kind number, and every interface method switches on kind to cast target back
 * and act on it. onChanged acts for kind 0 alone. transform handles kind 5, and every other kind
 * falls to its SQL branch. attachCompleter handles kinds 1 to 4, and the rest fall to its
 * texture-view branch.
 */
package app.coroutine;

// The library-internal branches that R8 merged into DispatchCallback: lambdas of CameraX (the preview stream, the
// texture view, capture sessions, surfaces, the camera repository), of its futures and of Room (migration SQL). Their
// targets are copies of library internals that stay out of the build, and the served libraries carry these lambdas
// themselves; so this class stays out of the build with them (build/out-of-build.txt).

import androidx.lifecycle.Observer;
import app.functional.Transformer;
import androidx.camera.view.PreviewView;
import app.source.DataSource;
import camera.CameraRegistry;
import camera.SurfaceHandle;
import completer.CompleterSupport;
import concurrent.SourceFuture;
import futures.FutureUtils;
import storage.Database;

public final class LibraryDispatchCallback implements Observer, CompleterSupport.Attacher, Transformer, DataSource.Callback {
    public final int kind;
    public final Object target;

    @Override
    public Object transform(Object input) {
        // The default branch treats target as an SQL string and input as the database, runs the
        // statement and returns null.
        return switch (kind) {

            default -> {
                String sql = (String) target;
                Database database = (Database) input;
                database.execute(sql);
                yield null;
            }
            case 5 -> {
                // Kind 5 ignores input and marks the preview stream as STREAMING on the stored
                // observer.
                androidx.camera.view.PreviewStreamStateObserver observer = (androidx.camera.view.PreviewStreamStateObserver) target;
                observer.updatePreviewStreamState(PreviewView.StreamState.STREAMING);
                yield null;
            }
        };
    }

    @Override
    public Object attachCompleter(CompleterSupport.Completion completion) {
        return switch (kind) {

            case 4 -> {
                SourceFuture future = (SourceFuture) target;
                // Hands the completion to FutureUtils with the future and an identity transform on
                // a direct executor; like every branch here, the returned string only labels the
                // completer.
                FutureUtils.propagateTransform(false, future, FutureUtils.IDENTITY, completion, androidx.appcompat.widget.SharedHelpers.directExecutor());
                yield "nonCancellationPropagating[" + future + "]";
            }
            case 3 -> {
                SurfaceHandle surface = (SurfaceHandle) target;
                Object lock = surface.lock;
                // The completer is stored while holding the surface's own lock, so code that takes
                // the same lock sees it set.
                synchronized (lock) {
                    surface.terminationCompleter = completion;
                }
                yield "DeferrableSurface-termination(" + surface + ")";
            }
            case 2 -> {
                CameraRegistry registry = (CameraRegistry) target;
                Object lock = registry.lock;
                synchronized (lock) {
                    registry.deinitCompleter = completion;
                    yield "CameraRepository-deinit";
                }
            }
            case 1 -> {
                CaptureSession session = (CaptureSession) target;
                // Unlike kinds 2 and 3, the session's completer is set without taking a lock.
                session.startStreamingCompleter = completion;
                yield "StartStreamingFuture[session=" + session + "]";
            }
            default -> {
                androidx.camera.view.TextureViewImplementation implementation = (androidx.camera.view.TextureViewImplementation) target;
                // Kind 6, and any kind not listed above, stores the completion in the
                // implementation's next-frame holder.
                implementation.mNextFrameCompleter.set(completion);
                yield "textureViewImpl_waitForNextFrame";
            }
        };
    }

    @Override
    public void onChanged(Object value) {
        // Only kind 0 forwards the observed value to its receiver; other kinds ignore the change.
        switch (this.kind) {
            case 0:
                ((DeviceItem.Receiver) this.target).accept(value);
                return;
        }
    }

    public LibraryDispatchCallback(androidx.camera.view.PreviewStreamStateObserver observer) {
        this.kind = 5;
        this.target = observer;
    }

    public LibraryDispatchCallback(androidx.camera.view.TextureViewImplementation implementation) {
        this.kind = 6;
        this.target = implementation;
    }

    public LibraryDispatchCallback(CaptureSession session) {
        this.kind = 1;
        this.target = session;
    }

    public LibraryDispatchCallback(DeviceItem.Receiver receiver) {
        this.kind = 0;
        this.target = receiver;
    }

    public LibraryDispatchCallback(DataSource source) {
        this.kind = 27;
        this.target = source;
    }

    public LibraryDispatchCallback(CameraRegistry registry) {
        this.kind = 2;
        this.target = registry;
    }

    public LibraryDispatchCallback(SurfaceHandle surface) {
        this.kind = 3;
        this.target = surface;
    }

    public LibraryDispatchCallback(SourceFuture future) {
        this.kind = 4;
        this.target = future;
    }
}
