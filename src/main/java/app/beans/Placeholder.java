/*
 * Holds one text value; the constructor stores its second argument in text and ignores the first.
 */
package app.beans;

import java.io.Serializable;

public class Placeholder extends ObservableBean implements Serializable {
    public String text;

    public Placeholder(String text, String name) {
        this.text = name;
    }
}
