package app.model;

// A list of String items.
public class TextListItem extends StringListValue {
    public TextListItem(String name , String description) {
        super(name , description);
    }
}
