/*
 * Groups ItemSpec entries under a title and keeps them in insertion order. The label is passed to
 * NamedItem as its description.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup extends NamedItem
{
    public String title;
    public ArrayList<ItemSpec> specs = new ArrayList<>();

    public ItemGroup(String name, String label, String title)
    {
        super(name, label);
        this.title = title;
    }

    public void addSpec(ItemSpec spec) {
        specs.add(spec);
    }

    public List<ItemSpec> getSpecs() {
        return specs;
    }
}
