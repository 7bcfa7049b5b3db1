/*
 * Named group keeping item specs in insertion order, plus its parent's name; items starts empty so
 * addItem never meets null.
 */
package app.model;

import java.util.ArrayList;

public class RegisterGroup extends NamedItem {
    public ArrayList<ItemSpec> items;
    public String parentName;

    public RegisterGroup(String name, String label, String parentName) {
        super(name, label);
        this.items = new ArrayList<>();
        this.parentName = parentName;
    }

    public void addItem(ItemSpec itemSpec) {
        this.items.add(itemSpec);
    }

}
