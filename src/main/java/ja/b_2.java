package ja;

import java.util.Objects;

import oc.d_2;
import oc.v_2;

/**
 * 网络请求回调实现
 * 实现线程切换
 */
public class b_2 {

    public static volatile b_2 ʽ;

    public v_2 ʻ;

    public na.a_2 ʼ;

    public b_2(v_2 client) {
        if (client == null) {
            this.ʻ = new v_2(new v_2.b_2());
        } else {
            this.ʻ = client;
        }
        na.a_2 platform = na.a_2.ʻ;
        platform.getClass().toString();
        this.ʼ = platform;
    }

    public static b_2 ʻ() {
        if (ʽ == null) {
            synchronized (b_2.class) {
                if (ʽ == null) {
                    ʽ = new b_2(null);
                }
            }
        }
        return ʽ;
    }

    public void ʼ(d_2 call, Exception exception, la.a_2 callback, int id) {
        if (callback == null) {
            return;
        }
        na.a_2 platform = this.ʼ;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                callback.ʼ(call, exception, id);
                Objects.requireNonNull(callback);
            }
        };
        platform.ʻ().execute(runnable);
    }

}
