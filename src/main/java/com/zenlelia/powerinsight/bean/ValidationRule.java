/*
 * Accepts a value only when it is a Double between from and to inclusive; any other type,
 * including Integer, or null is rejected.
 */
package com.zenlelia.powerinsight.bean;

import java.io.Serializable;

public class ValidationRule implements Serializable {
    private double from;
    private double to;

    public boolean isValid(Object obj) {
        if (obj != null && obj instanceof Double) {
            double val = ((Double)obj).doubleValue();
            if (val >= from && val <= to) {
                return true;
            }
        }
        return false;
    }
}
