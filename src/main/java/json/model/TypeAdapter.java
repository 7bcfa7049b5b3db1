package json.model;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A TypeAdapter serializes and deserializes a value of type {@code <T>} to a
 * JSON stream.
 */
public abstract class TypeAdapter<T> {

    public abstract T read(JsonReader in) throws IOException;

    public abstract void write(JsonWriter out, T value) throws IOException;
}
