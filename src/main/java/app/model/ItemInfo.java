package app.model;

// Basic information associated with an item.
public class ItemInfo {

    // The basic annotation information for the item setting data 
    public ItemInfo(int code, String name, String description, int type) {
        // Validate the input parameters (type must be 0 or 1)
        if (code < 0 || name.isEmpty() || type != 1
                && type != 0)
            throw new IllegalArgumentException();

        // set the new properties
        this.code = code;
        this.description = description;
        this.name = name;
        this.type = type;

    }

    // The item code 
    public int code;
    public int getCode(){
        return this.code;
    }

    // The item name
    public String name;
    
    // The item description (optional)
    public String description;
    
    // the tag used to annotate the item
    public int type;
}
