/*
 * Writes a CommunicationStructure back to a JSON object for Gson, the reverse of the document
 * deserializer. It writes data, then included, meta and jsonapi, adding each only when it is
 * non-null. Each value goes through the context, so registered Resource adapters shape every item.
 */
package app.ui;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.dradatro.android.network.base.data.CommunicationStructure;
import com.dradatro.android.network.base.data.Resource;

import java.lang.reflect.Type;
import java.util.List;

public final class CommunicationStructureSerializer implements JsonSerializer<CommunicationStructure> {
    private final Type resourceListType = new TypeToken<List<Resource>>() {
    }.getType();

    @Override // com.google.gson.JsonSerializer
    public final JsonElement serialize(CommunicationStructure src, Type typeOfSrc, JsonSerializationContext context) {
        CommunicationStructure structure = src;
        if (structure == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        // When hasManyData is true, data is written as an array even if the list is empty.
        // Otherwise only the first element is written as a single object, and a null or empty list
        // leaves data out.
        if (structure.hasManyData()) {
            json.add("data", context.serialize(structure.getData(), this.resourceListType));
        } else if (structure.getData() != null && !structure.getData().isEmpty()) {
            json.add("data", context.serialize(structure.getData().get(0), Resource.class));
        }
        if (structure.getIncluded() != null) {
            // included is always written as an array, even when it holds a single resource.
            json.add("included", context.serialize(structure.getIncluded(), this.resourceListType));
        }
        if (structure.getMeta() != null) {
            json.add("meta", context.serialize(structure.getMeta()));
        }
        if (structure.getJsonApi() != null) {
            json.add("jsonapi", context.serialize(structure.getJsonApi()));
        }
        return json;
    }
}
