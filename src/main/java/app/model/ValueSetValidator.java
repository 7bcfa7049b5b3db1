/*
 * Checks a value against either a string of allowed characters or a list of allowed numbers,
 * chosen by which constructor runs. kind records that choice and decides how allowed is cast. Call
 * addAllowed only on a number-set validator, where allowed holds a list.
 */
package app.model;

import java.util.ArrayList;

import strings.StringDecoder;

// Provides a set based validator for nodes.
public class ValueSetValidator extends AbstractRegisterNode {
    public ValueSetValidator(String set) {
        this.kind = KIND_TEXT_SET;
        if (set.isEmpty())
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        allowed = set;
    }

    public ValueSetValidator() {
        this.kind = KIND_NUMBER_SET;
        allowed = new ArrayList<Double>();
    }

    @SuppressWarnings("unchecked")
    public void addAllowed(double value){
        ((ArrayList<Double>) allowed).add(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean isValid(Object value) {
        switch (kind) {
            case KIND_TEXT_SET: {
                if (value == null || !(value instanceof String))
                    return false;

                // Each character must appear somewhere in allowed; order and repeats are not
                // checked. With allowed "01", the text "1100" passes and "12" fails. An empty
                // string passes because the loop never runs.
                String svalue = (String) value;
                for (int index = 0; index < svalue.length(); index++) {
                    char c = svalue.charAt(index);
                    if (((String) allowed).indexOf(c) < 0)
                        return false;
                }
                return true;
            }
            default: {
                if (value == null || !(value instanceof Double))
                    return false;
                boolean valid = false;
                // Unboxed values are compared exactly, and an empty list rejects every value.
                for(Double possible : ((ArrayList<Double>) allowed))
                    if(possible.doubleValue() == ((Double) value).doubleValue()) {
                        valid = true;
                        break;
                    }
                return valid;
            }
        }
    }

    public final int kind;
    public Object allowed;

    // The supported set kinds.
    public final static int KIND_TEXT_SET = 0;
    public final static int KIND_NUMBER_SET = 1;
}
