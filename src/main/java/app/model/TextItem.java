/*
 * Extends ScaledNumberValue with fixed arguments and attaches a required piece of text; empty text
 * is rejected and null text throws NullPointerException from isEmpty.
 */
package app.model;

import strings.StringDecoder;

public class TextItem
        extends ScaledNumberValue {
    public String text;

    public TextItem(final String s, final int n, final String s2, final String s3, final String s4) {
        super(s, n, s2, true, null, 1.0, 0, s4);
        if (s3.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.text = s3;
    }

    @Override
    public int getFieldWidth() {
        return 1;
    }

    public String getText() {
        return this.text;
    }
}
