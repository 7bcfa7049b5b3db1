/*
 * Base for named model objects: it requires a non-empty name, keeps an optional description
 * resolved through LocalizedStringLoader, and keeps a list of unique tags.
 */
package app.model;

import strings.StringDecoder;

import android.text.TextUtils;

import app.ui.LocalizedStringLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class NamedItem implements Serializable
{
    public String name;
    public String description;

    public ArrayList<String> tags;

    public NamedItem(String name, String description)
    {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        this.name = name;
        this.description = description;
        tags = new ArrayList<String>();
    }

    public void addTag(String tag)
    {
        // This calls tag.isEmpty() directly, so a null tag fails with NullPointerException rather
        // than IllegalArgumentException.
        if (tag.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (tags.contains(tag)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        tags.add(tag);
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        // A null or empty description gives an empty string without a lookup.
        return TextUtils.isEmpty(description) ? "" : LocalizedStringLoader.getLocalizedString(description)
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public List<String> getTags()
    {
        // Returns the backing list itself, so changes made by callers bypass the duplicate check
        // in addTag.
        return tags;
    }
}
