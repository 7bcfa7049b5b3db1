/*
 * A serializable record for a catalog with a name, category, region, summary and a list of
 * ObservableBean items, whose toString joins the first three fields and the items list through
 * decoded prefixes and TextBuilderHelper.build.
 */
package app.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;
import text.TextBuilderHelper;

public class Catalog implements Serializable {

    public String name;
    public String category;
    public String region;
    public ArrayList<ObservableBean> items;
    public String summary;

    static {
        // These calls run once, when the class loads, and their results are discarded.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public Catalog(String name, String category, String region, ArrayList<ObservableBean> items, String value) {
        this.name = name;
        this.category = category;
        this.region = region;
        this.items = items;
        // The last constructor parameter is stored as summary.
        this.summary = value;
    }

    @Override
    public String toString() {
        // summary is left out of this text.
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(category)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(region)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(items);
        return TextBuilderHelper.build(new byte[]{-10}, new byte[]{}, builder);
    }
}
