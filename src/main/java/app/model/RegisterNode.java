/*
 * Node contract: children can be attached and any value checked for validity.
 */
package app.model;

public interface RegisterNode {
    void addChild(RegisterNode registerNode);
    boolean isValid(Object value);
}
