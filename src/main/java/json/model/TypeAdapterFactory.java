package json.model;

import jsontype.JsonTypeReference;

public interface TypeAdapterFactory {

    <T> TypeAdapter<T> create(JsonCodec codec, JsonTypeReference<T> type);
}
