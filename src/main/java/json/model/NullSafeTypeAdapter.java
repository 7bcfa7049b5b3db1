/*
 * Handles JSON null around a wrapped adapter. A null token is read as null, and a null value is
 * written as a JSON null. All other input and values pass to delegate, which never sees null.
 */
package json.model;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * NullSafeTypeAdapter is a TypeAdapter that wraps another TypeAdapter
 * and reads and writes null values itself.
 */
public class NullSafeTypeAdapter extends TypeAdapter<Object> {

    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed so that the reader moves past it.
            in.nextNull();
            return null;
        }

        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        delegate.write(out, value);
    }
}
