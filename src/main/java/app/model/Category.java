/*
 * Holds a named category with an optional description, a list of unique tag strings and a list of
 * NamedItem members. The constructor requires a non-empty name and starts both lists empty. addTag
 * and addItem throw on duplicates, and getDescription resolves the description through
 * LocalizedStringLoader.
 */
package app.model;

import strings.StringDecoder;

import android.text.TextUtils;

import app.ui.LocalizedStringLoader;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable
{
    public String name;
    public String description;

    public ArrayList<String> tags;
    public ArrayList<NamedItem> items;

    public Category(String name, String description)
    {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        this.name = name;
        this.description = description;
        tags = new ArrayList<String>();
        items = new ArrayList<NamedItem>();
    }

    public void addTag(String tag)
    {
        // Null and empty tags are both rejected here through TextUtils.isEmpty. Duplicates are
        // found with List.contains, so equal strings count as one tag.
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (tags.contains(tag)) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        tags.add(tag);
    }

    public void addItem(NamedItem item)
    {
        // Duplicates are found through List.contains, which compares with the item's equals
        // method.
        if (items.contains(item)) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        items.add(item);
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        // A null or empty description yields an empty string without a lookup; otherwise the
        // localized text is returned after the replace step.
        return TextUtils.isEmpty(description) ? "" : LocalizedStringLoader.getLocalizedString(description)
                .replace(strings.StringDecoder.decode(new byte[]{}, new byte[]{}), strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
