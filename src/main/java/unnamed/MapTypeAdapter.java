package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

abstract class MapTypeAdapter
implements JsonDeserializer<Map<?, ?>>, JsonSerializer<Map<?, ?>> {
    protected static final JsonElement serializeValue(JsonSerializationContext context, Object valueObject,
                                                      Type valuesType) {
        return ((SerializationContextImpl) context).serialize(valueObject, valuesType, false);
    }

    protected static final Map<Object, Object> deserializeValue(Type valuesType, JsonDeserializationContext context) {
        return (Map)((DeserializationContextImpl) context).objectConstructor.construct(valuesType);
    }
}
