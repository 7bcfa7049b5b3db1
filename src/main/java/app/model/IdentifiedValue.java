/*
 * Adds nothing to MonthlyCalendar; the constructor passes all five arguments unchanged.
 */
package app.model;

// Specialized monthly calendar item.
public class IdentifiedValue extends MonthlyCalendar {
	public IdentifiedValue(String type , String description , String settingsHint , Integer previous , Integer next) {
    	super(type , description , settingsHint , previous , next);
    }
}
