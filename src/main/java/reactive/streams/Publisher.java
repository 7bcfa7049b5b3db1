/*
 * Source of items of type T that attaches a Subscriber through subscribe.
 */
package reactive.streams;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
