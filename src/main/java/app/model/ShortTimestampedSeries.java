/*
 * Adds nothing to TimestampedSeries; all seven constructor arguments pass through unchanged.
 */
package app.model;

// Specialized timestamped series.
public class ShortTimestampedSeries extends TimestampedSeries {
    public ShortTimestampedSeries(String name, int register, String description, String type, int registerCount, boolean unsigned, float scale) {
        super(name, register, description, type, registerCount, unsigned, scale);
    }
}
