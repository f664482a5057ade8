/*
 * Gson adapter for the getDetails response: it reads a JSON object of string-valued objects into a
 * nested map and wraps that map in a new DetailsData.
 */
package midevo.alexey.carscatalog.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class DetailsDataDeserializer implements JsonDeserializer<DetailsData> {

    @Override
    public DetailsData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Type type = new DataTypeToken().getType();
        DetailsData detailsData = new DetailsData();
        // Asking for the Map type, not DetailsData, stops Gson from calling back into this
        // adapter. Input that is not an object of objects fails with a JsonParseException.
        detailsData.setData(context.deserialize(json, type));
        return detailsData;
    }

    /**
     * The subclass keeps the generic type that erasure would drop.
     */
    class DataTypeToken extends TypeToken<Map<String, Map<String, String>>> {
    }
}
