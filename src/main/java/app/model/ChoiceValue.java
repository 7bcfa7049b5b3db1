package app.model;

import android.text.TextUtils;

import java.util.LinkedHashMap;

import app.ui.LocalizedStringLoader;
import strings.StringDecoder;

// Provides mechanism to display/interpret a numeric choice and value of a single numeric register.
public class ChoiceValue extends RegisterItem {
    public ChoiceValue(String name, int register, String description, String type) {
        super(name, register, description, type);
        if (register + 1 > 0xffff)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        choices = new LinkedHashMap<>();
    }

    @Override
    public String getTypeName() {
        return ChoiceValue.class.getSimpleName();
    }

    @Override
    public Double getNumericValue() { return getNumericValue(this.data, 0); }
    @Override
    public Double getNumericValue(short[] source, int position) {
        // validate the input series
        if (source == null || position + 1 > source.length)
            return null;
        return (double) (source[position] & 0xFFFF);
    }

    @Override
    public int getRegisterCount() {
        return 1;
    }

    // Get a string representation of the current value.
    @Override
    public String getValueText() { return formatValue(data, 0); }

    // Hash map of choices.
    public LinkedHashMap<Integer, String> choices;

    // Get displayed label of an item.
    @Override
    public String formatValue(short[] source, int position) {
        // validate the input series
        if (source == null || (position + 1 > source.length))
            return null;

        // read the register as unsigned
        Integer value = source[position] & 0xFFFF;
        // empty labels are not translated
        return choices.containsKey(value)
                ? (TextUtils.isEmpty(choices.get(value))
                ? ""
                : LocalizedStringLoader.getLocalizedString(choices.get(value)))
                : null;
    }

    public void addChoice(int item, String description) {
        if (description == null || description.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (item < 0 || item > 0xffff) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // add the entry into the choice list
        choices.put(item, description);
    }

    // The properly formatted data for write operation.
    @Override
    public short[] getWriteData(String text) {
        if (text == null || text.isEmpty())
            return null;

        Integer value = null;
        // validate the input mapped string choice
        for (Integer record : choices.keySet())
            if (choices.get(record).equalsIgnoreCase(text))
                value = record;

        // Something is wrong
        if (value == null)
            return null;

        // Do the translation to short
        return new short[]{value.shortValue()};
    }
}
