/*
 * Holds grouped items for data binding: a BeanGroup owns a list of Section objects, each Section
 * owns its list of Item entries, and an int array of indexes can be attached later through
 * setIndexes. Each toString appends its fields to a StringBuilder and hands it to
 * TextBuilderHelper.build, so printing a group cascades through the list into every Section and
 * Item. Fields are public and the getters return the stored references, so callers share and can
 * mutate the same lists and array.
 */
package app.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import text.TextBuilderHelper;
import strings.StringDecoder;

public class BeanGroup extends ObservableBean implements Serializable {

    public ArrayList<Section> sections;
    public int[] indexes;

    public BeanGroup(ArrayList<Section> sections) {
        this.sections = sections;
        // indexes stays null until setIndexes is called; Arrays.toString in toString prints null
        // for it rather than throwing.
        this.indexes = null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Appending the ArrayList calls each Section's toString in turn, which in turn appends its
        // own items.
        sb.append(sections);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(Arrays.toString(indexes));
        return TextBuilderHelper.build(new byte[]{44}, new byte[]{}, sb);
    }

    public static class Section implements Serializable {
        public int index;
        public ArrayList<Item> items;

        /**
         * The constructor argument named section is stored as the index field.
         */
        public Section(int section, ArrayList<Item> items) {
            this.index = section;
            this.items = items;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(index);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(items);
            return TextBuilderHelper.build(new byte[]{83}, new byte[]{}, sb);
        }

        public ArrayList<Item> getItems() {
            return items;
        }
    }

    public static class Item extends ObservableBean implements Serializable {
        public String key;
        public String value;
        public boolean enabled;
        public boolean visible;

        public Item(String key, String value, boolean enabled, boolean visible) {
            this.key = key;
            this.value = value;
            this.enabled = enabled;
            this.visible = visible;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(key);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(value);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(enabled);
            // The visible flag is not appended, so two items that differ only in visibility print
            // alike.
            return TextBuilderHelper.build(new byte[]{115}, new byte[]{46, 116}, sb);
        }
    }

    public int[] getIndexes() {
        return indexes;
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    public void setIndexes(int[] indexes) {
        this.indexes = indexes;
    }
}
