package app.model;

// Specialized version of string list.
public class TextListVariant extends StringListValue {
    public TextListVariant(String name, String description) {
        super(name, description);
    }
}
