/*
 * Singleton sink that implements several subscriber, observer and disposable interfaces and
 * ignores values and completion. It cancels or disposes whatever subscription or disposable it is
 * handed, and passes errors to fb.a_2.ʼ.
 */
package app.util.queue;

import oa.q_2;
import oa.t_2;

public enum EmptySubscriber implements dd.b_2<Object>, q_2<Object>, oa.h_2<Object>, t_2<Object>, oa.c_2, dd.c_2, pa.b_2 {
    INSTANCE;

    private EmptySubscriber() {
    }

    @Override
    public void ʽ(long j) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void ʼ(dd.c_2 subscription) {
        // The incoming subscription is cancelled immediately instead of being kept.
        subscription.cancel();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(pa.b_2 disposable) {
        // Likewise, a disposable received on subscribe is disposed at once, so this sink never
        // stays attached to a source.
        disposable.dispose();
    }

    @Override
    public void ʻ(Object obj) {
    }

    @Override
    public void onNext(Object obj) {
    }

    @Override
    public void onError(Throwable throwable) {
        fb.a_2.ʼ(throwable);
    }
}
