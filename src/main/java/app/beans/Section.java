/*
 * Describes one section with a title, a list of entries, a sort position and a collapsed flag.
 */
package app.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class Section extends ObservableBean implements Serializable {

    public String title;
    public ArrayList<ObservableBean> entries;
    public int order;
    public boolean collapsed;

    /**
     * The constructor does not touch visible, so every new Section starts with it set to true.
     */
    public boolean visible = true;


    public Section(String title, ArrayList<ObservableBean> entries, int order, boolean collapsed) {
        this.title = title;
        // The caller's list is kept as given, not copied.
        this.entries = entries;
        this.order = order;
        this.collapsed = collapsed;
        ArrayList<ObservableBean> entriesCopy = new ArrayList<ObservableBean>();
    }
}
