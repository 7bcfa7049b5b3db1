package app.model;

/**
 * CompositeValidator groups a set of RegisterNodes into one unit
 * All the nodes must accept the value or CompositeValidator rejects it
 */
public class CompositeValidator extends AbstractRegisterNode {

    @Override public boolean isValid(Object value) {
        if(children != null && value != null) {
            if(children.size() <= 0)
                return true;
            for(RegisterNode node : children)
                if(!node.isValid(value))
                    return false;
            return true;
        }
        return false;
    }

}
