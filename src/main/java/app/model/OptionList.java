/*
 * Holds a named, ordered list of distinct option strings with inclusive start and end bounds in
 * 0..65535.
 */
package app.model;

import strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class OptionList
        implements Serializable {
    public String name;
    public ArrayList<String> options;
    public int start;
    public int end;

    public OptionList(final String s, final int start, final int end, final int n) {
        // A null name throws NullPointerException from isEmpty before the range checks; end may
        // equal start.
        if (s.isEmpty() || start < 0 || start > 65535 || end < 0 || end > 65535 || end < start) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.name = s;
        this.start = start;
        this.end = end;
        this.options = new ArrayList<String>();
    }

    public void addOption(final String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Duplicates are found with String.equals, so options that differ only in case are both
        // accepted.
        if (this.options.contains(s)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Options keep insertion order, so their indices follow the order of addOption calls.
        this.options.add(s);
    }

    public int getEnd() {
        return this.end;
    }

    public String getName() {
        return this.name;
    }

    public ArrayList<String> getOptions() {
        return this.options;
    }

    public int getStart() {
        return this.start;
    }
}
