/*
 * Stores a label, url and tag as an ObservableBean. toString places each field after a decoded
 * prefix and lets TextBuilderHelper.build produce the result.
 */
package app.beans;

import java.io.Serializable;

import strings.StringDecoder;
import text.TextBuilderHelper;

public class Link extends ObservableBean implements Serializable {
    public String label;
    public String url;
    public String tag;

    public Link(String label, String url, String tag) {
        this.label = label;
        this.url = url;
        this.tag = tag;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(label)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(url)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(tag);
        // This call passes two byte arrays of its own to build, so the text for this class does
        // not follow the arguments that the other beans use.
        return TextBuilderHelper.build(new byte[]{-113}, new byte[]{-46, 121}, builder);
    }
}
