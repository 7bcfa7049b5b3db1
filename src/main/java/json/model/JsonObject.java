package json.model;

import jsoninternal.ObjectMap;

/**
 * This class represents a JSON object. Two objects are equal when their members are equal.
 */
public final class JsonObject extends JsonElement {

    public final ObjectMap<String, JsonElement> members = new ObjectMap<>();

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof JsonObject && ((JsonObject)o).members.equals(members);
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
