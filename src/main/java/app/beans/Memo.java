/*
 * Keeps a name, kind, priority and comment as a serializable ObservableBean. An optional extra
 * string is set separately through setExtra, and toString covers only the four constructor fields.
 */
package app.beans;

import java.io.Serializable;

import strings.StringDecoder;
import text.TextBuilderHelper;

public class Memo extends ObservableBean implements Serializable {
    public String name;
    public String kind;
    public Integer priority;
    public String comment;

    public Memo(String name, String kind, Integer priority, String comment) {
        this.name = name;
        this.kind = kind;
        this.priority = priority;
        // A null priority becomes -1; for example, new Memo("a", "b", null, "c") stores priority
        // -1.
        if (priority == null) this.priority = -1;
        this.comment = comment;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(kind)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(priority)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(comment);
        return TextBuilderHelper.build(new byte[]{40}, new byte[]{}, builder);
    }

    /**
     * Only setExtra assigns extra, so it stays null until called, and toString never includes it.
     */
    public String extra;

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
