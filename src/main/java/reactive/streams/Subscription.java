/*
 * Handle through which a subscriber requests a count of items or cancels.
 */
package reactive.streams;

public interface Subscription {
    void request(long n);

    void cancel();
}
