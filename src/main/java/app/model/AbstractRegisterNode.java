/*
 * Stores a node's children in a list created lazily on the first addChild, so children is null
 * until then.
 */
package app.model;

import java.util.ArrayList;

public abstract class AbstractRegisterNode implements RegisterNode {
    public ArrayList<RegisterNode> children;

    @Override
    public void addChild(RegisterNode registerNode) {
        if (this.children == null) {
            this.children = new ArrayList<>(2);
        }
        this.children.add(registerNode);
    }
}
