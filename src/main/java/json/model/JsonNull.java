/*
 * Represents JSON null; all JsonNull objects are equal and share one hash code, so INSTANCE and
 * newly constructed ones are interchangeable.
 */
package json.model;

/**
 * This class represents a null JSON value.
 */
public final class JsonNull extends JsonElement {

    public static final JsonNull INSTANCE = new JsonNull();

    @Deprecated
    public JsonNull() {}

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof JsonNull;
    }

    @Override
    public int hashCode() {
        return JsonNull.class.hashCode();
    }
}
