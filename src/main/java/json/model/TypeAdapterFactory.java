/*
 * Produces a TypeAdapter for the requested type, given the JsonCodec.
 */
package json.model;

import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {

    <T> TypeAdapter<T> create(JsonCodec codec, TypeToken<T> type);
}
