/*
 * A NamedItem with nothing beyond the base name, description and tags.
 */
package app.model;

import java.util.ArrayList;

public class PlainItem extends NamedItem
{
    public PlainItem(String name, String description)
    {
        super(name, description);
        new ArrayList<>();
    }
}
