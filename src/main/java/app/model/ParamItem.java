/*
 * Passes all five constructor arguments unchanged to MonthlyCalendar and adds no behavior.
 */
package app.model;

public class ParamItem
        extends MonthlyCalendar {
    public ParamItem(final String s, final String s2, final String s3, final Integer n, final Integer n2) {
        super(s, s2, s3, n, n2);
    }
}
