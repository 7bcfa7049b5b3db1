/*
 * A serializable ObservableBean holding one key string and one value string, with getters and a
 * quoted toString.
 */
package app.beans;

import java.io.Serializable;

import strings.StringDecoder;

public class KeyValue extends ObservableBean implements Serializable {
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        // A null key or value prints as the text null because of string concatenation.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + key + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + "'}";
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
