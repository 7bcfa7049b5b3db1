/*
 * Callback that receives points one at a time.
 */
package geometry;

public interface PointConsumer {

    void accept(Point point);
}
