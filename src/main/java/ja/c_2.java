package ja;

import java.util.Objects;

public class c_2 implements Runnable {

    public final la.a_2 ʿ;
    public final Object ˆ;
    public final int ˈ;

    public c_2(b_2 owner, la.a_2 callback, Object response, int id) {
        this.ʿ = callback;
        this.ˆ = response;
        this.ˈ = id;
    }

    @Override
    public void run() {
        this.ʿ.ʽ(this.ˆ, this.ˈ);
        Objects.requireNonNull(this.ʿ);
    }

}
