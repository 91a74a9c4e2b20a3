/*
 * Abstract Gson adapter for a single Resource. It reads id and type, picks the attributes class
 * for that type through getAttributesClass, and hands attributes and relationships to the context.
 * serialize mirrors this in the other direction. Subclasses supply only the mapping from type to
 * class, as UserCommunication does.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.Relationships;
import com.dradatro.android.network.base.data.Resource;

import java.lang.reflect.Type;

public abstract class ResourceAdapter implements JsonDeserializer<Resource>, JsonSerializer<Resource> {
    @Override // com.google.gson.JsonDeserializer
    public Resource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject resourceObject = json.getAsJsonObject();
        // id and type are required. If either is missing, get returns null and getAsString throws
        // NullPointerException; JSON null also throws.
        String id = resourceObject.get("id").getAsString();
        String type = resourceObject.get("type").getAsString();
        Resource resource = new Resource();
        resource.setId(id);
        resource.setType(type);
        JsonElement attributesElement = resourceObject.has("attributes") ? resourceObject.get("attributes") : null;
        JsonElement relationshipsElement = resourceObject.has("relationships") ? resourceObject.get("relationships") : null;
        JsonElement metaElement = resourceObject.has("meta") ? resourceObject.get("meta") : null;
        if (attributesElement != null) {
            // When the type has no mapped class, attributes are stored as null even though the
            // JSON held them. In UserCommunication, for example, "user" maps to UserAttributes.
            Class<? extends Attributes> attributesClass = getAttributesClass(type);
            Attributes attributes = attributesClass != null ? (Attributes) context.deserialize(attributesElement, attributesClass) : null;
            resource.setAttributes(attributes);
        }
        // Relationships go through the context, so the adapter registered for Relationships (such
        // as RelationshipsAdapter) does the parsing. An absent member gives null.
        Relationships relationships = relationshipsElement != null ? (Relationships) context.deserialize(relationshipsElement, Relationships.class) : null;
        resource.setRelationships(relationships);
        return resource;
    }

    /**
     * Called in both directions with the resource's type. Returning null drops the attributes on
     * read and writes null on write.
     */
    public abstract Class<? extends Attributes> getAttributesClass(String type);

    @Override // com.google.gson.JsonSerializer
    public JsonElement serialize(Resource src, Type typeOfSrc, JsonSerializationContext context) {
        Resource resource = src;
        if (resource == null) {
            return null;
        }
        JsonObject resourceObject = new JsonObject();
        resourceObject.addProperty("id", resource.getId());
        resourceObject.addProperty("type", resource.getType());
        resource.getType();
        resource.getAttributes();
        Class<? extends Attributes> attributesClass = getAttributesClass(resource.getType());
        // Without a mapped class the value is null. JsonObject.add stores that as JSON null, and
        // it appears as "attributes": null when the Gson instance serializes nulls.
        JsonElement attributeElement = attributesClass != null ? context.serialize(resource.getAttributes(), attributesClass) : null;
        resourceObject.add("attributes", attributeElement);
        // relationships is always written; a null value becomes JSON null.
        resourceObject.add("relationships", context.serialize(resource.getRelationships(), Relationships.class));
        return resourceObject;
    }
}
