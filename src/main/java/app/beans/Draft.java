/*
 * A Memo subtype whose constructor forwards its four arguments to Memo unchanged and in order.
 */
package app.beans;

public class Draft extends Memo {
    public Draft(String name, String kind, Integer value, String priority) {
    super(name, kind, value, priority);
  }
}
