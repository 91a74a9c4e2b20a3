/*
 * Converts between a JSON relationships object and the Relationships model for Gson. deserialize
 * walks each named member and builds a Relationship whose data is always a list, with a single
 * linkage object becoming a one-element list. Links are parsed here into SimpleLink or LinkObject.
 * serialize walks the relationship map back out, keying each entry by the relationship's type. It
 * writes data as an array or a single object depending on hasMany, and puts links inside the same
 * object. Data items themselves go through the Gson context.
 */
package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.dradatro.android.network.base.data.Data;
import com.dradatro.android.network.base.data.Relationship;
import com.dradatro.android.network.base.data.Relationships;
import com.dradatro.android.network.base.data.links.LinkObject;
import com.dradatro.android.network.base.data.links.Links;
import com.dradatro.android.network.base.data.links.SimpleLink;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RelationshipsAdapter implements JsonSerializer<Relationships>, JsonDeserializer<Relationships> {
    /**
     * The TypeToken keeps List<Data>, so the context returns a typed list of Data.
     */
    private static final Type listDataType = new TypeToken<List<Data>>() {
    }.getType();

    @Override // com.google.gson.JsonDeserializer
    public final Relationships deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Relationships relationships = new Relationships();
        Map<String, Relationship> map = new HashMap<>();
        relationships.setRelationship(map);
        // element must be a JSON object, because getAsJsonObject throws IllegalStateException
        // otherwise. An empty object returns a Relationships with an empty map, not null.
        Set<Map.Entry<String, JsonElement>> set = element.getAsJsonObject().entrySet();
        if (set == null || set.isEmpty()) {
            return relationships;
        }
        for (Map.Entry<String, JsonElement> entry : set) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            Relationship relationship = null;
            if (value != null) {
                // The member name is passed to the Relationship constructor.
                relationship = new Relationship(key);
                // Each member value must itself be a JSON object; getAsJsonObject throws for JSON
                // null or a primitive.
                JsonElement dataElement = value.getAsJsonObject().get("data");
                if (dataElement != null && !dataElement.isJsonNull()) {
                    List<Data> dataList = new LinkedList<>();
                    // "data": [a, b] gives a list of two, "data": [] gives an empty list, and
                    // "data": {...} gives a list of one. An absent or null data member leaves data
                    // unset.
                    if (dataElement.isJsonArray()) {
                        dataList = (List) context.deserialize(dataElement, listDataType);
                    } else {
                        dataList.add((Data) context.deserialize(dataElement, Data.class));
                    }
                    relationship.setData(dataList);
                }
                JsonElement linksElement = value.getAsJsonObject().get("links");
                if (linksElement != null && !linksElement.isJsonNull()) {
                    Set<Map.Entry<String, JsonElement>> elements = linksElement.getAsJsonObject().entrySet();
                    if (elements != null) {
                        Links links = new Links();
                        // Links are attached before the loop, so even an empty links object gives
                        // a non-null getLinks and keeps the relationship from being nulled below.
                        // The entry rules match the document deserializer: a primitive becomes
                        // SimpleLink, an object becomes LinkObject with href only, and anything
                        // else is dropped.
                        Map linkMap = new HashMap<>(elements.size());
                        links.setLinks(linkMap);
                        relationship.setLinks(links);
                        for (Map.Entry<String, JsonElement> linkEntry : elements) {
                            String linkKey = linkEntry.getKey();
                            JsonElement linkValue = linkEntry.getValue();
                            if (linkValue.isJsonPrimitive()) {
                                SimpleLink simpleLink = new SimpleLink();
                                simpleLink.setUrl(linkValue.getAsJsonPrimitive().getAsString());
                                linkMap.put(linkKey, simpleLink);
                            } else if (linkValue.isJsonObject()) {
                                JsonElement hrefElement = linkValue.getAsJsonObject().get("href");
                                String href = hrefElement != null ? hrefElement.getAsString() : null;
                                LinkObject link = new LinkObject();
                                link.setMeta(null);
                                link.setHref(href);
                                linkMap.put(linkKey, link);
                            }
                        }
                    }
                }
                JsonElement metaElement = value.getAsJsonObject().get("meta");
                if (metaElement != null) {
                    metaElement.isJsonNull();
                }
                // For example, "author": {} has no data and no links, so it becomes a null entry
                // unless Relationship's constructor set meta.
                if (relationship.getData() == null && relationship.getMeta() == null && relationship.getLinks() == null) {
                    relationship = null;
                }
            }
            // relationships without data, meta or links are stored as null entries
            map.put(key, relationship);
        }
        return relationships;
    }

    @Override // com.google.gson.JsonSerializer
    public final JsonElement serialize(Relationships src, Type typeOfSrc, JsonSerializationContext context) {
        Relationships relationships = src;
        JsonObject relationshipsJson = new JsonObject();
        // Throws a NullPointerException if src or its relationship map is null; null entries, as
        // deserialize can produce, are skipped.
        for (Relationship relation : relationships.getRelationship().values()) {
            // A relationship with a null type is skipped entirely, because the type is the output
            // key. Two relationships with the same type write to the same key, so the later one
            // replaces the earlier. The iteration order is the map's own.
            if (relation != null && relation.getType() != null) {
                boolean hasMany = relation.hasMany();
                JsonObject relationJsonObject = null;
                if (relation != null) {
                    relationJsonObject = new JsonObject();
                    JsonElement relationDataJson = null;
                    // For a to-many relationship, null data writes nothing, an empty list writes
                    // "data": [], and otherwise the whole list is written. For a to-one
                    // relationship with data [a, b], only a is written, as an object.
                    if (hasMany) {
                        if (relation.getData() == null) {
                            relationJsonObject = null;
                        } else {
                            relationDataJson = relation.getData().isEmpty() ? new JsonArray() : context.serialize(relation.getData(), listDataType);
                            relationJsonObject.add("data", relationDataJson);
                        }
                    } else if (relation.getData() == null || relation.getData().isEmpty()) {
                        relationJsonObject = null;
                    } else {
                        relationDataJson = context.serialize(relation.getData().get(0), Data.class);
                        relationJsonObject.add("data", relationDataJson);
                    }
                }
                // The object is added under the type only when data was written; otherwise the
                // links step below may create it.
                if (relationJsonObject != null) {
                    relationshipsJson.add(relation.getType(), relationJsonObject);
                }
                if (relation.getLinks() != null) {
                    // Links are written only when their map has at least one entry. The links
                    // object is serialized through the context using its runtime class.
                    if (relation.getLinks().getLinks() != null && !relation.getLinks().getLinks().isEmpty()) {
                        JsonElement linksJson = context.serialize(relation.getLinks());
                        // Links go under a "links" key inside the relationship's own object.
                        if (relationJsonObject == null) {
                            // With no data object yet, a fresh one is created and registered, so
                            // links alone produce {"type": {"links": {...}}}.
                            relationJsonObject = new JsonObject();
                            relationshipsJson.add(relation.getType(), relationJsonObject);
                        }
                        relationJsonObject.add("links", linksJson);
                    }
                }
            }
        }
        return relationshipsJson;
    }
}
