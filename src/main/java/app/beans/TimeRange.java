/*
 * Names a span by its start and end longs, and unlike the other beans here it is not Serializable.
 */
package app.beans;

import strings.StringDecoder;
import text.TextBuilderHelper;

public class TimeRange {
    public String name;
    public long start;
    public long end;

    public TimeRange(String name, long start, long end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(start)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(end);
        // start and end are appended as decimal numbers, and nothing checks that start is at most
        // end.
        return TextBuilderHelper.build(new byte[]{100}, new byte[]{}, builder);
    }
}
