/*
 * Named item with a name and label only, holding no items.
 */
package app.model;

public class SimpleRegisterGroup extends NamedItem {
    public SimpleRegisterGroup(String name, String label) {
        super(name, label);
    }
}
