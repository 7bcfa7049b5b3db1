/*
 * Accepts only a Double equal to its int truncation: 3.0 passes, while 3.5 fails, as does any
 * non-Double.
 */
package app.model;

/**
 * Checks for whole number value
 */
public class WholeNumberValidator extends AbstractRegisterNode {
    @Override public boolean isValid(Object value) {
        if(value != null && value instanceof Double) {
            Double d = (Double)value;
            return ((int)(d.doubleValue()) - d == 0.0d);
        }
        return false;
    }
}
