/*
 * Describes one item by code, label, group and kind, plus several numeric positions and an
 * optional id, all checked once in the constructor. It also creates three shared static specs when
 * the class initializes. The fields are public, so later writes bypass the constructor's checks.
 */
package app.model;

import strings.StringDecoder;

import java.io.Serializable;

public class ItemSpec implements Serializable
{
    public static final DecimalRecord FLOAT_SPEC;
    public static final ScaledNumberValue DOUBLE_SPEC;
    public static final FixedStringRecord INT_SPEC;

    public String code;
    public String label;
    public String group;
    public String kind;

    public int offset;
    public int width;
    public int position;
    public int index;
    public Integer id;

    static {
        strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        // These are built once when the class initializes, and every reference to FLOAT_SPEC,
        // DOUBLE_SPEC or INT_SPEC sees the same objects.
        FLOAT_SPEC = new DecimalRecord(strings.StringDecoder.decode(new byte[]{}, new byte[]{}), 0, null, true, null, 1.0, 0, null);
        DOUBLE_SPEC = new ScaledNumberValue(strings.StringDecoder.decode(new byte[]{}, new byte[]{}), 0, null, true, null, 1.0, 0, null);
        INT_SPEC = new FixedStringRecord(strings.StringDecoder.decode(new byte[]{}, new byte[]{}), 0, null, 5, null);
    }

    public ItemSpec(String key, String label, String group, String kind, int offset, int width, int position, int index, Integer id)
    {
        // Every string argument must be non-null and non-empty. The order of the checks means a
        // null is caught before isEmpty is called on it.
        if (key == null || key.isEmpty() || label == null || label.isEmpty() || group == null || group.isEmpty() || kind == null || kind.isEmpty()) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Kind must equal one of two accepted values, compared without regard to case, and it is
        // stored with the spelling given.
        if (!strings.StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(kind) && !strings.StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(kind)) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Each position must lie in 0 to 65535, the unsigned 16-bit range; for example, an offset
        // of 65536 or a width of -1 throws.
        if (offset < 0 || offset > 65535 || width < 0 || width > 65535 || position < 0 || position > 65535) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The id is optional: null passes, but a given id must also lie in 0 to 65535.
        if (index < 0 || index > 65535 || (id != null && (id < 0 || id > 65535))) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The key parameter is stored as code and returned by getCode.
        this.code = key;
        this.label = label;
        this.group = group;
        this.kind = kind;
        this.offset = offset;
        this.width = width;
        this.position = position;
        this.index = index;
        this.id = id;
    }

    public String getKind()
    {
        return kind;
    }

    public String getCode()
    {
        return code;
    }

    public String getLabel()
    {
        return label;
    }

    public String getGroup()
    {
        return group;
    }
}
