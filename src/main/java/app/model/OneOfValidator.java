/*
 * Accepts a value if any child validator accepts it, and accepts everything when the value is null
 * or there are no children.
 */
package app.model;

import java.util.List;

public class OneOfValidator
        extends AbstractRegisterNode {
    @Override
    public boolean isValid(final Object o) {
        if (this.children == null || o == null) {
            return true;
        }
        if (this.children.size() <= 0) {
            return true;
        }
        for (final RegisterNode registerNode : (List<RegisterNode>) this.children) {
            if (registerNode.isValid(o)) {
                return true;
            }
        }
        return false;
    }
}
