package app.model;

// Specialized version of string list.
public class StringListAlt extends StringListValue  {
	public StringListAlt(String name , String description) {
	 	super(name , description);
	}
}
