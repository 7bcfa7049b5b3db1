package json.model;

import java.lang.reflect.Type;

/**
 * Converts a value of type {@code T} to a {@link JsonElement}.
 */
public interface JsonSerializer<T> {

    /**
     * @param src the object that needs to be converted to Json.
     * @param typeOfSrc the type of the source object.
     * @param context context for Json serialization.
     * @return Json element representing the specified object.
     */
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}
