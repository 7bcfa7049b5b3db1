/*
 * Callbacks a subscriber receives: its Subscription, each item, an error, or completion.
 */
package reactive.streams;

public interface Subscriber<T> {
    void onSubscribe2(Subscription subscription);

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
