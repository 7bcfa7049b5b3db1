package ja;

import java.util.Objects;

import app.callback.ProgressCallback;
import app.network2.NetworkManager;

public class c_2 implements Runnable {

    public final ProgressCallback ʿ;
    public final Object ˆ;
    public final int ˈ;

    public c_2(NetworkManager owner, ProgressCallback callback, Object response, int id) {
        this.ʿ = callback;
        this.ˆ = response;
        this.ˈ = id;
    }

    @Override
    public void run() {
        this.ʿ.onResponse(this.ˆ, this.ˈ);
        Objects.requireNonNull(this.ʿ);
    }

}
