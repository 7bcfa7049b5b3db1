/*
 * Pairs a label with a list of ObservableBean items, and its toString puts a quote after the label
 * and a closing brace after the list.
 */
package app.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

public class Group2 implements Serializable {
    public String label;
    public ArrayList<ObservableBean> items;


    public Group2(String label, ArrayList<ObservableBean> items) {
        this.label = label;
        this.items = items;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + label + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + items + "}";
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this group.
     */
    public ArrayList<ObservableBean> getItems() {
        return items;
    }
}
