// Stand-in for okhttputils' Platform: where callbacks run (the Android main thread).
package app.network2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class Platform {
    public static final Platform PLATFORM = new Platform();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public Executor defaultCallbackExecutor() {
        return handler::post;
    }
}
