package app.model;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

// List of strings value display item.
public class StringListValue extends NamedItem {
    public StringListValue(String name, String description) {
        super(name, description);
        items = new ArrayList<>();
    }

    // Lists of string items.
    public ArrayList<String> items;

    public void addItem(String value) {
        if (value == null || value.isEmpty())
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (items.contains(value))
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // update the item
        items.add(value);
    }

    // Returns the list items.
    public List<String> getItems() { return items; }
}
