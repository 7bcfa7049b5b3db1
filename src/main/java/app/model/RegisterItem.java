/*
 * Defines the shared model of a named item mapped onto one or more 16-bit registers at a fixed
 * address. Subclasses state how many registers they span and how to turn register words into text,
 * numbers and write data. readFrom copies the item's slice from a buffer into data and notifies
 * data-binding observers. Label, hint and description are resolved through LocalizedStringLoader
 * on each read, and property callbacks are tracked alongside BaseObservable so clearCallbacks can
 * detach them together.
 */
package app.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import app.ui.LocalizedStringLoader;
import strings.StringDecoder;
import com.zenlelia.baselibrary.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class RegisterItem
        extends BaseObservable
        implements Serializable {
    /**
     * Optional; LongItem skips validation when it is null.
     */
    public RegisterNode validator;
    public int address;
    public String name;
    /**
     * Mirrors every callback added through addOnPropertyChangedCallback, because clearCallbacks
     * needs this list to remove them.
     */
    public ArrayList<Observable.OnPropertyChangedCallback> callbacks;
    public String label;
    public String description;
    public String hint;
    /**
     * Null until the first successful readFrom, then sized to getRegisterCount.
     */
    public short[] data;
    public String unit;

    public RegisterItem(final String name, final int address, final String label, final String description) {
        this.callbacks = new ArrayList<Observable.OnPropertyChangedCallback>();
        // Name must be non-empty and address in 0..65535; label and description may be null.
        if (name == null || name.isEmpty() || address < 0 || address > 65535) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.name = name;
        this.address = address;
        this.label = label;
        this.hint = null;
        this.description = description;
        this.validator = null;
        this.data = null;
        this.unit = null;
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        this.callbacks.add(callback);
        super.addOnPropertyChangedCallback(callback);
    }

    /**
     * Formats from any buffer at a register offset, so a value can be shown without being stored
     * in data.
     */
    public abstract String formatValue(final short[] p0, final int p1);

    public short[] getData() {
        return this.data;
    }

    public String getDescription() {
        // An empty description yields "" with no lookup; otherwise one decoded token in the
        // localized text becomes a newline and another is replaced by a third decoded string.
        return TextUtils.isEmpty(this.description) ? "" : LocalizedStringLoader.getLocalizedString(this.description).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract Double getNumericValue();

    public abstract Double getNumericValue(final short[] p0, final int p1);

    public int getAddress() {
        return this.address;
    }

    public abstract int getRegisterCount();

    /**
     * Defaults to 0; IpAddressItem, LongItem and TextItem return 2, 4 and 1.
     */
    public int getFieldWidth() {
        return 0;
    }

    public abstract short[] getWriteData(final String p0);

    public String getUnit() {
        return this.unit;
    }

    public String getHint() {
        return TextUtils.isEmpty(this.hint) ? "" : LocalizedStringLoader.getLocalizedString(this.hint);
    }

    public String getLabel() {
        try {
            // Any exception from the lookup or replacement is caught, and the label becomes empty.
            return TextUtils.isEmpty(this.label) ? "" : LocalizedStringLoader.getLocalizedString(this.label).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        catch (Exception ex) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            final int level = LogUtils.level;
            return "";
        }
    }

    public String getName() {
        return this.name;
    }

    public abstract String getTypeName();

    public abstract String getValueText();

    public boolean readFrom(final short[] array, final int n) {
        final int registerCount = this.getRegisterCount();
        // Example: a two-register item with a buffer of length 10 can read at offset 8 but not at
        // 9.
        if (array == null || n + registerCount > array.length) {
            return false;
        }
        if (this.data == null) {
            // data is allocated once and reused, so later reads overwrite it in place.
            this.data = new short[registerCount];
        }
        for (int i = 0; i < registerCount; ++i) {
            this.data[i] = array[n + i];
        }
        // Observers are notified after every successful copy, even when the values did not change.
        this.notifyChange();
        return true;
    }

    @Override
    public void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        // The observable is updated before the tracking list, and failures while updating the list
        // are ignored.
        super.removeOnPropertyChangedCallback(callback);
        try {
            if (this.callbacks.contains(callback)) {
                this.callbacks.remove(callback);
            }
        }
        catch (Exception ex) {}
    }

    public void clearCallbacks() {
        for (int i = 0; i < this.callbacks.size(); ++i) {
            try {
                // Only callbacks recorded in the list are detached; exceptions are swallowed so
                // one failure does not stop the rest.
                super.removeOnPropertyChangedCallback(this.callbacks.get(i));
            }
            catch (Exception ex) {}
        }
        this.callbacks.clear();
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public void setValidator(final RegisterNode validator) {
        this.validator = validator;
    }
}
